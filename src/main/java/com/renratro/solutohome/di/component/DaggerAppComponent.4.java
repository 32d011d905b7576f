package com.renratro.solutohome.di.component;
import android.content.Context;

import com.renratro.analytics.AnalyticsContextFilter;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.analytics.AnalyticsEventModelFactory_Factory;
import com.renratro.analytics.AnalyticsWriter;
import com.renratro.analytics.DefaultAnalyticsDispatcher;
import com.renratro.analytics.DefaultAnalyticsDispatcher_Factory;
import com.renratro.authentication.AuthenticationPayload;
import com.renratro.authentication.AuthenticationPayload_Factory;
import com.renratro.authentication.interfaces.PayloadStore;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.ConfigurationStream;
import com.renratro.configuration.ConfigurationStream_Factory;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.configuration.getter.ConfigurationGetter_Factory;
import com.renratro.configuration.providers.LiveConfigurationProvider;
import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.solutohome.FormFactorProxy;
import com.renratro.solutohome.FormFactorProxy_Factory;
import com.renratro.solutohome.LocaleSupportProxy;
import com.renratro.solutohome.LocaleSupportProxy_Factory;
import com.renratro.solutohome.MainActivityProvider;
import com.renratro.solutohome.MainActivityProvider_Factory;
import com.renratro.solutohome.OnboardingProxy;
import com.renratro.solutohome.OnboardingProxy_Factory;
import com.renratro.solutohome.analytics.AnalyticsListenerApi;
import com.renratro.solutohome.analytics.AnalyticsListenerApiWriter;
import com.renratro.solutohome.analytics.AnalyticsListenerApiWriter_Factory;
import com.renratro.solutohome.analytics.AnalyticsProxy;
import com.renratro.solutohome.analytics.JobAnalyticsWriter;
import com.renratro.solutohome.analytics.JobAnalyticsWriter_Factory;
import com.renratro.solutohome.authentication.AppStorageRegistrationStore;
import com.renratro.solutohome.authentication.AppStorageRegistrationStore_Factory;
import com.renratro.solutohome.authentication.AuthenticationModule_ProvideAppStoragePayloadStoreFactory;
import com.renratro.solutohome.authentication.AuthenticationModule_ProvideHttpClientFactory;
import com.renratro.solutohome.authentication.AuthenticationModule_ProvideOAuthTokenStoreFactory;
import com.renratro.solutohome.authentication.AuthenticationModule_ProvideRegistrationStoreFactory;
import com.renratro.solutohome.authentication.InMemoryTokenStore_Factory;
import com.renratro.solutohome.configuration.ConfigurationProxy;
import com.renratro.solutohome.configuration.ConfigurationProxy_Factory;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationExpiration;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationProvider;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationProvider_Factory;
import com.renratro.solutohome.configuration.persistence.ConfigurationStorage;
import com.renratro.solutohome.configuration.persistence.ConfigurationStorage_Factory;
import com.renratro.solutohome.configuration.providers.EllipsisStaticConfigurationProvider;
import com.renratro.solutohome.configuration.providers.EllipsisStaticConfigurationProvider_Factory;
import com.renratro.solutohome.configuration.providers.ResourceConfigurationProvider_Factory;
import com.renratro.solutohome.configuration.providers.server.ConfigurationApi;
import com.renratro.solutohome.configuration.providers.server.ServerConfigurationRequestParametersProvider;
import com.renratro.solutohome.configuration.providers.server.ServerConfigurationRetriever_Factory;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher_Factory;
import com.renratro.solutohome.contactSupport.call.CallControllerFactory;
import com.renratro.solutohome.contactSupport.call.CallControllerFactory_Factory;
import com.renratro.solutohome.contactSupport.call.sounds.ButtonClickSoundPlayer;
import com.renratro.solutohome.contactSupport.call.sounds.ButtonClickSoundPlayer_Factory;
import com.renratro.solutohome.contactSupport.views.CallProxy;
import com.renratro.solutohome.contactSupport.views.CallProxy_Factory;
import com.renratro.solutohome.conversation.ConversationHistoryApi;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideAgentLocaleFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideAnalyticsDispatcherFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideAnalyticsListenerApiFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideAnalyticsWriterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideAppVersionFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideBridgeAnalyticsFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideBundleIdFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideCarrierNameFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideDeviceIDFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideDeviceLocaleFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideDeviceModelFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideDeviceOSTypeFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideDeviceOSVersionFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideDeviceVendorFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideFormFactorFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideInterfaceFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideIsAutomaticTestsFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideLocalTimeFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideSIMFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideSimCarrierFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideSourceFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideTimeFilterFactory;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideTimelineEnabledFactory;
import com.renratro.solutohome.di.modules.AndroidModule_ProvideApplicationContextFactory;
import com.renratro.solutohome.di.modules.AndroidModule_ProvideLocationManagerFactory;
import com.renratro.solutohome.di.modules.AndroidModule_ProvideTelephonyManagerFactory;
import com.renratro.solutohome.di.modules.AppModule_ProvideAppEventBusFactory;
import com.renratro.solutohome.di.modules.AppModule_ProvideDangerousPermissionsStateFactory;
import com.renratro.solutohome.di.modules.AppModule_ProvideTrustKitFactory;
import com.renratro.solutohome.di.modules.AppStorageModule_ProvideAppStorageFactory;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_GetConfigurationApiFactory;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_GetConfigurationExpirationCheckerFactory;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_GetConfigurationProvidersFactory;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_GetCountryCodeApiFactory;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_GetLiveConfigurationProviderFactory;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_GetServerConfigurationRequestParametersProviderFactory;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_ProvideConfigurationSetFactory;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_ProvideCountryCodeServiceFactory;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_ProvideCountryDetectorFactory;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_ProvidePartnerBrandIdManagerFactory;
import com.renratro.solutohome.di.modules.DeviceInfoModule_ProvideDeviceIdProviderFactory;
import com.renratro.solutohome.di.modules.DeviceInfoModule_ProvideSimInfoFactory;
import com.renratro.solutohome.di.modules.NotificationsModule_ProvideNotificationBadgeCalculatorsFactory;
import com.renratro.solutohome.di.modules.NotificationsModule_ProvideNotificationManagerFactory;
import com.renratro.solutohome.di.modules.RestAdaptersModule_ProvideConversationHistoryApiFactory;
import com.renratro.solutohome.di.modules.RestAdaptersModule_ProvideDeviceRegistrationIssueApiFactory;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.eventBus.EventBus_Factory;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.gcm.GroupNotificationsCanceler;
import com.renratro.solutohome.gcm.GroupNotificationsCanceler_Factory;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler_Factory;
import com.renratro.solutohome.gcm.badgeCalculators.AsyncChatNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.AsyncChatNotificationBadgeCalculator_Factory;
import com.renratro.solutohome.gcm.badgeCalculators.ChatNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.ChatNotificationBadgeCalculator_Factory;
import com.renratro.solutohome.gcm.badgeCalculators.ConversationNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.ConversationNotificationBadgeCalculator_Factory;
import com.renratro.solutohome.gcm.badgeCalculators.PrefilledOmniboxNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.PrefilledOmniboxNotificationBadgeCalculator_Factory;
import com.renratro.solutohome.gcm.handlers.BadgeCountExecutor_Factory;
import com.renratro.solutohome.getStarted.GetStartedClickedController;
import com.renratro.solutohome.getStarted.GetStartedClickedController_Factory;
import com.renratro.solutohome.identity.deviceId.AppiumTestDeviceIdGetter_Factory;
import com.renratro.solutohome.identity.deviceId.RandomDeviceIdGenerator_Factory;
import com.renratro.solutohome.jobExecution.JobExecutionModule_ProvideJobExecutorFactory;
import com.renratro.solutohome.jobExecution.JobExecutionModule_ProvideJobManagerFactory;
import com.renratro.solutohome.network.MdnProvider;
import com.renratro.solutohome.network.MdnProvider_Factory;
import com.renratro.solutohome.notifications.NotificationsActivity;
import com.renratro.solutohome.notifications.NotificationsActivity_MembersInjector;
import com.renratro.solutohome.referral.BranchDeepLinkService;
import com.renratro.solutohome.referral.BranchDeepLinkService_Factory;
import com.renratro.solutohome.registration.registrationIssue.DeviceRegistrationIssueHandler;
import com.renratro.solutohome.registration.registrationIssue.DeviceRegistrationIssueHandler_Factory;
import com.renratro.solutohome.registration.registrationIssue.DeviceRegistrationIssueModelCreator;
import com.renratro.solutohome.registration.registrationIssue.DeviceRegistrationIssueModelCreator_Factory;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.AppStorageProxy;
import com.renratro.solutohome.storage.AppStorageProxy_Factory;
import com.renratro.solutohome.storage.SharedPrefStorage_Factory;
import com.renratro.solutohome.telephony.IsoCountryCodeRetriever;
import com.renratro.solutohome.telephony.IsoCountryCodeRetriever_Factory;
import com.renratro.solutohome.timeline.LaunchInfoListener;
import com.renratro.solutohome.timeline.LaunchInfoListener_Factory;
import com.renratro.solutohome.timeline.MainActivity;
import com.renratro.solutohome.timeline.MainActivity_MembersInjector;
import com.renratro.solutohome.util.DeviceInfoProxy;
import com.renratro.solutohome.util.DeviceInfoProxy_Factory;
import com.renratro.solutohome.util.DramelinErrorHandler_Factory;
import com.renratro.solutohome.util.location.CountryCodeApi;
import com.renratro.solutohome.util.restAdapterWrappers.ApiClientHeadersRequestInterceptor_Factory;
import com.renratro.solutohome.util.restAdapterWrappers.HttpClientFactory;
import com.renratro.solutohome.util.restAdapterWrappers.HttpClientFactory_Factory;
import com.renratro.solutohome.util.restAdapterWrappers.InternetConnectivityChecker_Factory;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder_Factory;
import com.renratro.telemetrycollection.collectors.locale.LocaleInfoProvider;
import com.renratro.telemetrycollection.collectors.locale.LocaleInfoProvider_Factory;
import com.renratro.telemetrycollection.collectors.locale.LocaleSupportService;
import com.renratro.telemetrycollection.collectors.locale.LocaleSupportService_Factory;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettingsRetriever_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;

import java.util.List;

import javax.inject.Provider;

/**
 * Object graph for the whole app. Each field holds a Provider for one binding. Fields wrapped in
 * DoubleCheck hand out one shared instance per component. The others build a new object on every
 * get() call.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every consumer of the application Context reads this field, so it must be set before any
   * factory that takes it is created.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<EllipsisStaticConfigurationProvider> ellipsisStaticConfigurationProvider;

  private Provider<List<StaticConfigurationProvider>> getConfigurationProvidersProvider;

  private Provider<ConfigurationStorage> configurationStorageProvider;

  private Provider<CachedConfigurationProvider> cachedConfigurationProvider;

  private Provider<LiveConfigurationProvider> getLiveConfigurationProvider;

  private Provider<ConfigurationGetter> configurationGetterProvider;

  private Provider<ConfigurationSet> provideConfigurationSetProvider;

  private Provider<HttpClientFactory> httpClientFactoryProvider;

  private Provider<AnalyticsListenerApi> provideAnalyticsListenerApiProvider;

  private Provider<AnalyticsListenerApiWriter> analyticsListenerApiWriterProvider;

  private Provider<JobAnalyticsWriter> jobAnalyticsWriterProvider;

  private Provider<AnalyticsWriter> provideAnalyticsWriterProvider;

  private Provider<DefaultAnalyticsDispatcher> defaultAnalyticsDispatcherProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<AppStorage> provideAppStorageProvider;

  private Provider<AnalyticsContextFilter> provideCarrierNameFilterProvider;

  private Provider<AnalyticsContextFilter> provideAppVersionFilterProvider;

  private Provider<AnalyticsContextFilter> provideBundleIdFilterProvider;

  private Provider<LocaleInfoProvider> localeInfoProvider;

  private Provider<LocaleSupportService> localeSupportServiceProvider;

  private Provider<IsoCountryCodeRetriever> isoCountryCodeRetrieverProvider;

  private Provider<LocaleSupportProxy> localeSupportProxyProvider;

  private Provider<AnalyticsContextFilter> provideAgentLocaleFilterProvider;

  private Provider<AnalyticsDispatcher> provideAnalyticsDispatcherProvider;

  private Provider<MainActivityProvider> mainActivityProvider;

  private Provider<AsyncChatNotificationBadgeCalculator> asyncChatNotificationBadgeCalculatorProvider;

  private Provider<ChatNotificationBadgeCalculator> chatNotificationBadgeCalculatorProvider;

  private Provider<ConversationHistoryApi> provideConversationHistoryApiProvider;

  private Provider<ConversationNotificationBadgeCalculator> conversationNotificationBadgeCalculatorProvider;

  private Provider<PrefilledOmniboxNotificationBadgeCalculator> prefilledOmniboxNotificationBadgeCalculatorProvider;

  private Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider;

  private Provider<GroupNotificationsCanceler> groupNotificationsCancelerProvider;

  private Provider<ConfigurationApi> getConfigurationApiProvider;

  private Provider<CountryCodeApi> getCountryCodeApiProvider;

  private Provider<ServerConfigurationRequestParametersProvider> getServerConfigurationRequestParametersProvider;

  private Provider<CachedConfigurationExpiration> getConfigurationExpirationCheckerProvider;

  private Provider<ConfigurationRefresher> configurationRefresherProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<NotificationsActivity> notificationsActivityMembersInjector;

  private Provider<PublishSubjectAppEventBus> provideAppEventBusProvider;

  private Provider<GetStartedClickedController> getStartedClickedControllerProvider;

  private Provider<OnboardingProxy> onboardingProxyProvider;

  private Provider<ConfigurationStream> configurationStreamProvider;

  private Provider<ConfigurationProxy> configurationProxyProvider;

  private Provider<FormFactorProxy> formFactorProxyProvider;

  private Provider<BranchDeepLinkService> branchDeepLinkServiceProvider;

  private Provider<AnalyticsProxy> provideBridgeAnalyticsProvider;

  private Provider<AppStorageProxy> appStorageProxyProvider;

  private Provider<MdnProvider> mdnProvider;

  private Provider<DeviceRegistrationIssueModelCreator> deviceRegistrationIssueModelCreatorProvider;

  private Provider<DeviceRegistrationIssueHandler> deviceRegistrationIssueHandlerProvider;

  private Provider<DeviceInfoProxy> deviceInfoProxyProvider;

  private Provider<LaunchInfoListener> launchInfoListenerProvider;

  private Provider<CallControllerFactory> callControllerFactoryProvider;

  private Provider<ButtonClickSoundPlayer> buttonClickSoundPlayerProvider;

  private Provider<CallProxy> callProxyProvider;

  private Provider<com.renratro.solutohome.EventBus> eventBusProvider2;

  private Provider<PayloadStore> provideAppStoragePayloadStoreProvider;

  private Provider<AuthenticationPayload> authenticationPayloadProvider;

  private Provider<AppStorageRegistrationStore> appStorageRegistrationStoreProvider;

  /**
   * Wires every provider in dependency order. A factory's create() receives the Provider objects
   * held in other fields at that moment. Each field must therefore be assigned before any line
   * that passes it on. Moving a line above one of its inputs would hand a null provider to the
   * factory, and the failure would only appear when the binding is first resolved. This method
   * builds the providers but does not call get() on any of them, so no binding is constructed
   * here.
   */
  private void initialize(Builder builder) {
    // DoubleCheck memoizes the Context so all dependents share one instance. Most other lines pass
    // this field along, so it has to come first.
    provideApplicationContextProvider = DoubleCheck.provider(AndroidModule_ProvideApplicationContextFactory.create(builder.androidModule));
    resourceConfigurationProvider = ResourceConfigurationProvider_Factory.create(provideApplicationContextProvider);
    ellipsisStaticConfigurationProvider = EllipsisStaticConfigurationProvider_Factory.create(provideApplicationContextProvider);
    // Combines the resource-based and the ellipsis static providers into one list. Both must
    // already be assigned at this point.
    getConfigurationProvidersProvider = ConfigurationDiModule_GetConfigurationProvidersFactory.create(builder.configurationDiModule,
        provideApplicationContextProvider, resourceConfigurationProvider, ellipsisStaticConfigurationProvider);
    configurationStorageProvider = ConfigurationStorage_Factory.create(provideApplicationContextProvider);
    // One cached provider is shared here. The same field is passed to the live provider, the
    // refresher and the configuration proxy below. A refresh written through the refresher is
    // therefore visible to readers of the live configuration. Without DoubleCheck, each of them
    // would hold a separate cache.
    cachedConfigurationProvider = DoubleCheck.provider(CachedConfigurationProvider_Factory.create(configurationStorageProvider));
    getLiveConfigurationProvider = ConfigurationDiModule_GetLiveConfigurationProviderFactory.create(builder.configurationDiModule,
        cachedConfigurationProvider);
    // The getter is not memoized. Each consumer gets its own getter, but all of them read the same
    // singleton cache.
    configurationGetterProvider = ConfigurationGetter_Factory.create(getConfigurationProvidersProvider,
        getLiveConfigurationProvider);
    // The configuration set is a singleton built from the getter on first use. Many later bindings
    // depend on it, including the rest adapters, analytics, locale support, badges and
    // authentication, so it must stay ahead of all of them.
    provideConfigurationSetProvider = DoubleCheck.provider(ConfigurationDiModule_ProvideConfigurationSetFactory.create(builder.configurationDiModule,
        configurationGetterProvider));
    // A singleton keyed to the application context. It is the input both to HttpClientFactory and
    // to the authentication HTTP client further down.
    provideTrustKitProvider = DoubleCheck.provider(AppModule_ProvideTrustKitFactory.create(builder.appModule,
        provideApplicationContextProvider));
    httpClientFactoryProvider = DoubleCheck.provider(HttpClientFactory_Factory.create(provideTrustKitProvider));
    dramelinErrorHandlerProvider = DramelinErrorHandler_Factory.create(InternetConnectivityChecker_Factory.create());
    // The rest adapter builder is not memoized. Each API binding below, including analytics,
    // conversation history, configuration, country code and registration issue, builds through its
    // own builder. Those API bindings are mostly DoubleCheck-wrapped, so each API is created once.
    restAdapterBuilderProvider = RestAdapterBuilder_Factory.create(provideConfigurationSetProvider,
        httpClientFactoryProvider, ApiClientHeadersRequestInterceptor_Factory.create(),
        dramelinErrorHandlerProvider);
    // The analytics listener API is a singleton. The writer built from it is created per request.
    provideAnalyticsListenerApiProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsListenerApiFactory.create(builder.analyticsModule,
        provideConfigurationSetProvider, restAdapterBuilderProvider));
    analyticsListenerApiWriterProvider = AnalyticsListenerApiWriter_Factory.create(provideAnalyticsListenerApiProvider,
        provideConfigurationSetProvider);
    // The job manager is a singleton scoped to the application context. The executor on the next
    // line is not memoized, but every executor wraps that same manager.
    provideJobManagerProvider = DoubleCheck.provider(JobExecutionModule_ProvideJobManagerFactory.create(builder.jobExecutionModule,
        provideApplicationContextProvider));
    provideJobExecutorProvider = JobExecutionModule_ProvideJobExecutorFactory.create(builder.jobExecutionModule,
        provideJobManagerProvider);
    jobAnalyticsWriterProvider = JobAnalyticsWriter_Factory.create(provideJobExecutorProvider);
    // The analytics writer is chosen from configuration, with the API writer and the job-queued
    // writer as candidates. Both candidates must exist before this line.
    provideAnalyticsWriterProvider = AnalyticsModule_ProvideAnalyticsWriterFactory.create(builder.analyticsModule,
        provideConfigurationSetProvider, analyticsListenerApiWriterProvider, jobAnalyticsWriterProvider);
    defaultAnalyticsDispatcherProvider = DefaultAnalyticsDispatcher_Factory.create(provideAnalyticsWriterProvider,
        AnalyticsEventModelFactory_Factory.create());
    // This is the EventBus from the eventBus package. It is different from the
    // com.renratro.solutohome.EventBus bound as eventBusProvider2 near the end. Events posted on
    // one of them never reach subscribers of the other.
    eventBusProvider = DoubleCheck.provider(EventBus_Factory.create());
    sharedPrefStorageProvider = SharedPrefStorage_Factory.create(provideApplicationContextProvider);
    // App storage is not memoized at this level. It combines the shared event bus with a fresh
    // SharedPrefStorage for each request.
    provideAppStorageProvider = AppStorageModule_ProvideAppStorageFactory.create(builder.appStorageModule,
        eventBusProvider, sharedPrefStorageProvider);
    // The device ID filter reads from app storage, so storage has to be wired first.
    provideDeviceIDFilterProvider = AnalyticsModule_ProvideDeviceIDFilterFactory.create(builder.analyticsModule,
        provideAppStorageProvider);
    provideTimeFilterProvider = AnalyticsModule_ProvideTimeFilterFactory.create(builder.analyticsModule);
    // This provider joins the analytics filter set below, so it must be created before the set
    // builder runs.
    provideTimelineEnabledProvider = DoubleCheck.provider(AnalyticsModule_ProvideTimelineEnabledFactory.create(builder.analyticsModule,
        provideConfigurationSetProvider));
    provideLocalTimeFilterProvider = AnalyticsModule_ProvideLocalTimeFilterFactory.create(builder.analyticsModule);
    // The partner brand ID manager is a singleton. It is shared by the carrier name filter, the
    // server configuration request parameters and the registration issue model creator.
    providePartnerBrandIdManagerProvider = DoubleCheck.provider(ConfigurationDiModule_ProvidePartnerBrandIdManagerFactory.create(builder.configurationDiModule,
        provideApplicationContextProvider));
    provideCarrierNameFilterProvider = DoubleCheck.provider(AnalyticsModule_ProvideCarrierNameFilterFactory.create(builder.analyticsModule,
        providePartnerBrandIdManagerProvider));
    provideDeviceOSVersionFilterProvider = DoubleCheck.provider(AnalyticsModule_ProvideDeviceOSVersionFilterFactory.create(builder.analyticsModule));
    provideDeviceOSTypeFilterProvider = AnalyticsModule_ProvideDeviceOSTypeFilterFactory.create(builder.analyticsModule);
    provideDeviceVendorFilterProvider = DoubleCheck.provider(AnalyticsModule_ProvideDeviceVendorFilterFactory.create(builder.analyticsModule));
    provideDeviceModelFilterProvider = DoubleCheck.provider(AnalyticsModule_ProvideDeviceModelFilterFactory.create(builder.analyticsModule));
    provideAppVersionFilterProvider = DoubleCheck.provider(AnalyticsModule_ProvideAppVersionFilterFactory.create(builder.analyticsModule));
    provideBundleIdFilterProvider = DoubleCheck.provider(AnalyticsModule_ProvideBundleIdFilterFactory.create(builder.analyticsModule));
    provideFormFactorFilterProvider = DoubleCheck.provider(AnalyticsModule_ProvideFormFactorFilterFactory.create(builder.analyticsModule,
        provideApplicationContextProvider));
    provideSimCarrierFilterProvider = DoubleCheck.provider(AnalyticsModule_ProvideSimCarrierFilterFactory.create(builder.analyticsModule,
        provideApplicationContextProvider));
    // SIM info is not memoized. The SIM filter holds one memoized instance, and the device info
    // proxy later resolves its own.
    provideSimInfoProvider = DeviceInfoModule_ProvideSimInfoFactory.create(builder.deviceInfoModule,
        provideApplicationContextProvider);
    provideSIMFilterProvider = DoubleCheck.provider(AnalyticsModule_ProvideSIMFilterFactory.create(builder.analyticsModule,
        provideSimInfoProvider));
    provideIsAutomaticTestsFilterProvider = DoubleCheck.provider(AnalyticsModule_ProvideIsAutomaticTestsFilterFactory.create(builder.analyticsModule,
        provideApplicationContextProvider));
    // Locale info is shared by the locale support service and the device locale filter. It must be
    // assigned before both of them.
    localeInfoProvider = LocaleInfoProvider_Factory.create(provideApplicationContextProvider);
    localeSupportServiceProvider = LocaleSupportService_Factory.create(provideConfigurationSetProvider,
        localeInfoProvider);
    isoCountryCodeRetrieverProvider = IsoCountryCodeRetriever_Factory.create(provideApplicationContextProvider);
    // The agent locale filter depends on this proxy. The proxy in turn needs the configuration
    // set, locale info and the ISO country code retriever, all assigned above.
    localeSupportProxyProvider = LocaleSupportProxy_Factory.create(localeSupportServiceProvider,
        isoCountryCodeRetrieverProvider);
    provideAgentLocaleFilterProvider = DoubleCheck.provider(AnalyticsModule_ProvideAgentLocaleFilterFactory.create(builder.analyticsModule,
        localeSupportProxyProvider));
    provideDeviceLocaleFilterProvider = DoubleCheck.provider(AnalyticsModule_ProvideDeviceLocaleFilterFactory.create(builder.analyticsModule,
        localeInfoProvider));
    provideSourceFilterProvider = AnalyticsModule_ProvideSourceFilterFactory.create(builder.analyticsModule);
    provideInterfaceFilterProvider = AnalyticsModule_ProvideInterfaceFilterFactory.create(builder.analyticsModule);
    // SetFactory.builder(19, 0) reserves room for 19 single-element contributions and 0 collection
    // contributions. The addProvider calls below add exactly 19 filters, so the first argument has
    // to change whenever a filter is added or removed. Every filter field passed in must already
    // be assigned above this line.
    SetFactory.Builder builder1 = SetFactory.builder(19, 0);
    builder1.addProvider(provideDeviceIDFilterProvider);
    builder1.addProvider(provideTimeFilterProvider);
    builder1.addProvider(provideTimelineEnabledProvider);
    builder1.addProvider(provideLocalTimeFilterProvider);
    builder1.addProvider(provideCarrierNameFilterProvider);
    builder1.addProvider(provideDeviceOSVersionFilterProvider);
    builder1.addProvider(provideDeviceOSTypeFilterProvider);
    builder1.addProvider(provideDeviceVendorFilterProvider);
    builder1.addProvider(provideDeviceModelFilterProvider);
    builder1.addProvider(provideAppVersionFilterProvider);
    builder1.addProvider(provideBundleIdFilterProvider);
    builder1.addProvider(provideFormFactorFilterProvider);
    builder1.addProvider(provideSimCarrierFilterProvider);
    builder1.addProvider(provideSIMFilterProvider);
    builder1.addProvider(provideIsAutomaticTestsFilterProvider);
    builder1.addProvider(provideAgentLocaleFilterProvider);
    builder1.addProvider(provideDeviceLocaleFilterProvider);
    builder1.addProvider(provideSourceFilterProvider);
    builder1.addProvider(provideInterfaceFilterProvider);
    // The set is rebuilt from the listed providers each time it is requested. Only the filters
    // wrapped in DoubleCheck keep their instance across dispatches.
    setOfAnalyticsContextFilterProvider = builder1.build();
    // The dispatcher joins the default dispatcher with the complete filter set. It is not
    // memoized, so each consumer gets its own dispatcher wrapping the same filter providers.
    provideAnalyticsDispatcherProvider = AnalyticsModule_ProvideAnalyticsDispatcherFactory.create(builder.analyticsModule,
        defaultAnalyticsDispatcherProvider, setOfAnalyticsContextFilterProvider);
    // A single MainActivityProvider is shared by the MainActivity injector and the call proxy.
    mainActivityProvider = DoubleCheck.provider(MainActivityProvider_Factory.create());
    provideNotificationManagerProvider = NotificationsModule_ProvideNotificationManagerFactory.create(builder.notificationsModule,
        provideApplicationContextProvider);
    asyncChatNotificationBadgeCalculatorProvider = AsyncChatNotificationBadgeCalculator_Factory.create(provideConfigurationSetProvider,
        provideNotificationManagerProvider);
    chatNotificationBadgeCalculatorProvider = ChatNotificationBadgeCalculator_Factory.create(provideConfigurationSetProvider,
        provideNotificationManagerProvider);
    // The conversation history API is a singleton. The conversation badge calculator also needs
    // app storage, which is set up earlier.
    provideConversationHistoryApiProvider = DoubleCheck.provider(RestAdaptersModule_ProvideConversationHistoryApiFactory.create(builder.restAdaptersModule,
        provideApplicationContextProvider, restAdapterBuilderProvider));
    conversationNotificationBadgeCalculatorProvider = ConversationNotificationBadgeCalculator_Factory.create(provideConfigurationSetProvider,
        provideConversationHistoryApiProvider, provideAppStorageProvider);
    prefilledOmniboxNotificationBadgeCalculatorProvider = PrefilledOmniboxNotificationBadgeCalculator_Factory.create(provideNotificationManagerProvider);
    // Groups the four badge calculators into one collection. All four must be assigned before this
    // line.
    provideNotificationBadgeCalculatorsProvider = NotificationsModule_ProvideNotificationBadgeCalculatorsFactory.create(builder.notificationsModule,
        asyncChatNotificationBadgeCalculatorProvider, chatNotificationBadgeCalculatorProvider,
        conversationNotificationBadgeCalculatorProvider, prefilledOmniboxNotificationBadgeCalculatorProvider);
    notificationBadgeCountHandlerProvider = NotificationBadgeCountHandler_Factory.create(provideApplicationContextProvider,
        provideConfigurationSetProvider, BadgeCountExecutor_Factory.create(),
        provideNotificationBadgeCalculatorsProvider);
    groupNotificationsCancelerProvider = GroupNotificationsCanceler_Factory.create(provideApplicationContextProvider);
    getConfigurationApiProvider = DoubleCheck.provider(ConfigurationDiModule_GetConfigurationApiFactory.create(builder.configurationDiModule,
        provideApplicationContextProvider, restAdapterBuilderProvider));
    // The device ID provider takes storage, a random ID generator and an Appium test getter. It
    // feeds both the server configuration parameters and the registration issue model.
    provideDeviceIdProvider = DeviceInfoModule_ProvideDeviceIdProviderFactory.create(builder.deviceInfoModule,
        provideAppStorageProvider, RandomDeviceIdGenerator_Factory.create(),
        AppiumTestDeviceIdGetter_Factory.create());
    provideTelephonyManagerProvider = AndroidModule_ProvideTelephonyManagerFactory.create(builder.androidModule,
        provideApplicationContextProvider);
    provideLocationManagerProvider = AndroidModule_ProvideLocationManagerFactory.create(builder.androidModule,
        provideApplicationContextProvider);
    provideDangerousPermissionsStateProvider = AppModule_ProvideDangerousPermissionsStateFactory.create(builder.appModule,
        provideApplicationContextProvider);
    getCountryCodeApiProvider = DoubleCheck.provider(ConfigurationDiModule_GetCountryCodeApiFactory.create(builder.configurationDiModule,
        provideApplicationContextProvider, restAdapterBuilderProvider));
    // The country detector is a singleton built from telephony, location, permission state and the
    // country code API. All of these are wired in the lines just above.
    provideCountryDetectorProvider = DoubleCheck.provider(ConfigurationDiModule_ProvideCountryDetectorFactory.create(builder.configurationDiModule,
        provideApplicationContextProvider, provideTelephonyManagerProvider, provideLocationManagerProvider,
        provideDangerousPermissionsStateProvider, getCountryCodeApiProvider));
    provideCountryCodeServiceProvider = DoubleCheck.provider(ConfigurationDiModule_ProvideCountryCodeServiceFactory.create(builder.configurationDiModule,
        provideConfigurationSetProvider, provideCountryDetectorProvider, provideAppStorageProvider));
    // This is a singleton. The inputs it captures on first get() stay fixed for the life of the
    // component.
    getServerConfigurationRequestParametersProvider = DoubleCheck.provider(ConfigurationDiModule_GetServerConfigurationRequestParametersProviderFactory.create(builder.configurationDiModule,
        provideApplicationContextProvider, provideDeviceIdProvider, provideCountryCodeServiceProvider,
        providePartnerBrandIdManagerProvider));
    serverConfigurationRetrieverProvider = ServerConfigurationRetriever_Factory.create(getConfigurationApiProvider,
        getServerConfigurationRequestParametersProvider);
    getConfigurationExpirationCheckerProvider = ConfigurationDiModule_GetConfigurationExpirationCheckerFactory.create(builder.configurationDiModule,
        provideApplicationContextProvider, provideAppStorageProvider, provideConfigurationSetProvider);
    // The refresher writes through the same cached provider and configuration storage that the
    // getter reads. It posts on the eventBus-package bus, not on eventBusProvider2.
    configurationRefresherProvider = ConfigurationRefresher_Factory.create(serverConfigurationRetrieverProvider,
        cachedConfigurationProvider, getConfigurationExpirationCheckerProvider, configurationStorageProvider,
        eventBusProvider);
    // Every provider this injector needs must be assigned above. MainActivity fields are filled
    // from these providers when injection runs.
    mainActivityMembersInjector = MainActivity_MembersInjector.create(provideAnalyticsDispatcherProvider,
        eventBusProvider, mainActivityProvider, notificationBadgeCountHandlerProvider,
        provideConfigurationSetProvider, groupNotificationsCancelerProvider, configurationRefresherProvider,
        provideAppStorageProvider);
    notificationsActivityMembersInjector = NotificationsActivity_MembersInjector.create(provideConfigurationSetProvider,
        provideAnalyticsDispatcherProvider);
    // The app event bus is a separate singleton from both EventBus bindings. Onboarding clicks and
    // MDN updates go through this bus.
    provideAppEventBusProvider = DoubleCheck.provider(AppModule_ProvideAppEventBusFactory.create(builder.appModule));
    getStartedClickedControllerProvider = GetStartedClickedController_Factory.create(provideAppEventBusProvider,
        provideAppStorageProvider);
    onboardingProxyProvider = OnboardingProxy_Factory.create(getStartedClickedControllerProvider);
    configurationStreamProvider = ConfigurationStream_Factory.create(configurationGetterProvider);
    // The configuration proxy shares the cache, getter, stream, set and refresher with the rest of
    // the graph, so it sees the same configuration state.
    configurationProxyProvider = ConfigurationProxy_Factory.create(cachedConfigurationProvider,
        configurationStreamProvider, provideConfigurationSetProvider, configurationGetterProvider,
        configurationRefresherProvider);
    formFactorProxyProvider = FormFactorProxy_Factory.create(provideApplicationContextProvider);
    // The deep link service is a singleton, so it holds the analytics dispatcher it was first
    // created with.
    branchDeepLinkServiceProvider = DoubleCheck.provider(BranchDeepLinkService_Factory.create(provideAnalyticsDispatcherProvider));
    provideBridgeAnalyticsProvider = AnalyticsModule_ProvideBridgeAnalyticsFactory.create(builder.analyticsModule,
        provideAnalyticsDispatcherProvider);
    appStorageProxyProvider = AppStorageProxy_Factory.create(provideAppStorageProvider);
    mdnProvider = MdnProvider_Factory.create(provideApplicationContextProvider, provideAppStorageProvider,
        provideAppEventBusProvider);
    wifiSettingsRetrieverProvider = WifiSettingsRetriever_Factory.create(provideApplicationContextProvider);
    provideDeviceRegistrationIssueApiProvider = RestAdaptersModule_ProvideDeviceRegistrationIssueApiFactory.create(builder.restAdaptersModule,
        provideApplicationContextProvider, restAdapterBuilderProvider);
    deviceRegistrationIssueModelCreatorProvider = DeviceRegistrationIssueModelCreator_Factory.create(provideApplicationContextProvider,
        provideDeviceIdProvider, providePartnerBrandIdManagerProvider);
    deviceRegistrationIssueHandlerProvider = DeviceRegistrationIssueHandler_Factory.create(provideDeviceRegistrationIssueApiProvider,
        deviceRegistrationIssueModelCreatorProvider, provideConfigurationSetProvider);
    // The device info proxy depends on the registration issue handler and the MDN provider. Both
    // are wired in the lines just above.
    deviceInfoProxyProvider = DeviceInfoProxy_Factory.create(provideApplicationContextProvider, mdnProvider,
        isoCountryCodeRetrieverProvider, wifiSettingsRetrieverProvider, provideSimInfoProvider,
        deviceRegistrationIssueHandlerProvider);
    launchInfoListenerProvider = LaunchInfoListener_Factory.create(eventBusProvider);
    // Call controllers come from one shared factory. The call proxy below takes it along with the
    // shared MainActivityProvider.
    callControllerFactoryProvider = DoubleCheck.provider(CallControllerFactory_Factory.create(provideDangerousPermissionsStateProvider));
    buttonClickSoundPlayerProvider = ButtonClickSoundPlayer_Factory.create(provideConfigurationSetProvider,
        provideApplicationContextProvider);
    callProxyProvider = CallProxy_Factory.create(mainActivityProvider, callControllerFactoryProvider,
        buttonClickSoundPlayerProvider);
    // A second, separately memoized event bus of a different type from eventBusProvider.
    eventBusProvider2 = DoubleCheck.provider(com.renratro.solutohome.EventBus_Factory.create());
    provideHttpClientProvider = AuthenticationModule_ProvideHttpClientFactory.create(builder.authenticationModule,
        provideTrustKitProvider, provideConfigurationSetProvider);
    // The payload store is a singleton, so every AuthenticationPayload built on the next line
    // reads the same store.
    provideAppStoragePayloadStoreProvider = DoubleCheck.provider(AuthenticationModule_ProvideAppStoragePayloadStoreFactory.create(builder.authenticationModule,
        provideApplicationContextProvider, provideAppStorageProvider));
    authenticationPayloadProvider = AuthenticationPayload_Factory.create(provideAppStoragePayloadStoreProvider);
    appStorageRegistrationStoreProvider = AppStorageRegistrationStore_Factory.create(provideAppStorageProvider);
    provideRegistrationStoreProvider = AuthenticationModule_ProvideRegistrationStoreFactory.create(builder.authenticationModule,
        appStorageRegistrationStoreProvider);
    // The token store is a singleton wrapping an in-memory store. Tokens held there live only as
    // long as this component and are not written to app storage.
    provideOAuthTokenStoreProvider = DoubleCheck.provider(AuthenticationModule_ProvideOAuthTokenStoreFactory.create(builder.authenticationModule,
        InMemoryTokenStore_Factory.create()));
  }
}
