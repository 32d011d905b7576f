package com.renratro.solutohome.di.component;

import android.app.Application;
import android.content.Context;

import com.renratro.analytics.AnalyticsContextFilter;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.analytics.AnalyticsWriter;
import com.renratro.authentication.PasswordOAuthTokenRetriever;
import com.renratro.authentication.interfaces.AuthenticationApi;
import com.renratro.authentication.interfaces.PayloadStore;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.providers.LiveConfigurationProvider;
import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.permissions.DangerousPermissionsStateGetter;
import com.renratro.screenshare.connection.ConnectionStreamFactory;
import com.renratro.screenshare.drawonscreen.DrawHandler;
import com.renratro.solutohome.HomeWidgetProvider;
import com.renratro.solutohome.HomeWidgetService;
import com.renratro.solutohome.IvrNotificationResponseApi.IvrRedirectHandler;
import com.renratro.solutohome.LocaleSupportProxy;
import com.renratro.solutohome.MainActivityProvider;
import com.renratro.solutohome.OnboardingProxy;
import com.renratro.solutohome.PowerConnectedReceiver;
import com.renratro.solutohome.PowerDisconnectedReceiver;
import com.renratro.solutohome.account.AccountDetailsApi;
import com.renratro.solutohome.analytics.AnalyticEventsCache;
import com.renratro.solutohome.analytics.AnalyticsListenerApi;
import com.renratro.solutohome.analytics.AnalyticsProxy;
import com.renratro.solutohome.analytics.JobAnalyticsWriter;
import com.renratro.solutohome.applications.GcmUninstallAppNotificationHandler;
import com.renratro.solutohome.applications.InstallAppService;
import com.renratro.solutohome.audit.EnvironmentContext;
import com.renratro.solutohome.audit.loggingApi.LoggingEventParser;
import com.renratro.solutohome.authentication.KeyStoreWrapperFileBased;
import com.renratro.solutohome.authentication.OAuthParamsFactory;
import com.renratro.solutohome.authentication.OAuthTokenFetcher;
import com.renratro.solutohome.bootstrap.EventBusListenersInitializer;
import com.renratro.solutohome.bootstrap.FeatureLifecycleTriggersInitializer;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationExpiration;
import com.renratro.solutohome.configuration.providers.server.ConfigurationApi;
import com.renratro.solutohome.configuration.providers.server.ServerConfigurationRequestParametersProvider;
import com.renratro.solutohome.contactSupport.contactSupportNotifications.PendingIntentGetter;
import com.renratro.solutohome.conversation.ConversationHistoryApi;
import com.renratro.solutohome.conversation.ExpandedImageRetriever;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.featureLifecycleTriggers.FeatureLifecycleTrigger;
import com.renratro.solutohome.friendlyName.FriendlyNameApi;
import com.renratro.solutohome.gcm.GcmCanceledRequestHandler;
import com.renratro.solutohome.gcm.GcmExpiredRequestHandler;
import com.renratro.solutohome.gcm.GcmRegistrar;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.gcm.GroupNotificationsCanceler;
import com.renratro.solutohome.gcm.InstanceIDUpdateListenerService;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;
import com.renratro.solutohome.gcm.NotificationRemover;
import com.renratro.solutohome.gcm.badgeCalculators.PrefilledOmniboxNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.handlers.GcmValidationRequestHandler;
import com.renratro.solutohome.getStarted.DeviceGetStartedApi;
import com.renratro.solutohome.getStarted.DeviceGetStartedHandler;
import com.renratro.solutohome.getStarted.GetStartedClickedController;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.identity.HardwareIdProvider;
import com.renratro.solutohome.jobExecution.JobSchedulerService;
import com.renratro.solutohome.nativeModules.NativeModulesPackage;
import com.renratro.solutohome.network.MdnProvider;
import com.renratro.solutohome.notifications.NotificationsActivity;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxCancelNotificationHandler;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationHandler;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationPresenter;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationReceiver;
import com.renratro.solutohome.registration.DeviceIdentifier;
import com.renratro.solutohome.registration.DeviceRegistrar;
import com.renratro.solutohome.registration.DeviceRegistrationApi;
import com.renratro.solutohome.registration.DeviceRegistrationUpdateApi;
import com.renratro.solutohome.registration.GcmTokenProvider;
import com.renratro.solutohome.registration.registrationIssue.DeviceRegistrationIssueApi;
import com.renratro.solutohome.setupSession.GcmSetupSessionNotificationHandler;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telemetry.periodic.batterysampling.PeriodicBatterySamplingScheduler;
import com.renratro.solutohome.telephony.IsoCountryCodeRetriever;
import com.renratro.solutohome.timeline.LaunchInfoListener;
import com.renratro.solutohome.timeline.MainActivity;
import com.renratro.solutohome.util.NotificationsProvider;
import com.renratro.solutohome.util.PersistentChangeDetector;
import com.renratro.solutohome.util.location.CountryCodeApi;
import com.renratro.solutohome.util.location.CountryCodeService;
import com.renratro.solutohome.util.location.CountryDetector;
import com.renratro.solutohome.util.restAdapterWrappers.HttpClientFactory;
import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.locale.LocaleInfoProvider;
import com.renratro.telemetrycollection.collectors.locale.LocaleSupportService;
import com.renratro.telemetrycollection.collectors.locale.LocaleTelemetryCollector;
import com.renratro.telemetrycollection.collectors.lockscreen.LockScreenTelemetryCollector;
import com.renratro.telemetrycollection.collectors.shared.wifi.LatestAccessPointScanRetriever;

import dagger.MembersInjector;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import org.apache.oltu.oauth2.client.HttpClient;

import rx.functions.Func0;

/**
 * Implements AppComponent by holding one javax.inject.Provider per binding and one MembersInjector
 * per type whose fields are filled in after something else constructs it. A Provider's get() may
 * return a shared or a fresh instance depending on how that binding is scoped, so callers should
 * not assume either.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The Application and the Context are separate bindings. Code that asks for Context receives
   * whatever this provider supplies, not necessarily the Application object itself.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<Context> provideApplicationContextProvider;

  /**
   * GCM request handlers are looked up by a String key. Each value is a Func0, so a handler is
   * only obtained when its factory is called, not when the map is built. A Map holds one value per
   * key, so two handlers registered under the same key cannot both be kept.
   */
  private Provider<Map<String, Func0<GcmRequestHandler>>> provideHandlersProvider;

  /**
   * A separate map for canceled requests, keyed the same way as the main handler map. A key that
   * is present in one map is not automatically present in the other.
   */
  private Provider<Map<String, Func0<GcmCanceledRequestHandler>>>
      provideCanceledRequestHandlersProvider;

  /**
   * A separate map for expired requests, with the same keying rule as the canceled map.
   */
  private Provider<Map<String, Func0<GcmExpiredRequestHandler>>>
      provideExpiredRequestHandlersProvider;

  private Provider<ConfigurationSet> provideConfigurationSetProvider;

  private Provider<GcmSetupSessionNotificationHandler>
      gcmSetupSessionNotificationHandlerProvider;

  private Provider<GcmValidationRequestHandler> gcmValidationRequestHandlerProvider;

  private Provider<GcmTokenProvider> gcmTokenProvider;

  private Provider<IvrRedirectHandler> ivrRedirectHandlerProvider;

  private Provider<GcmRegistrar> provideGcmRegistrarProvider;

  private Provider<KeyStoreWrapperFileBased> keyStoreWrapperFileBasedProvider;

  private Provider<ConfigurationApi> getConfigurationApiProvider;

  private Provider<CachedConfigurationExpiration>
      getConfigurationExpirationCheckerProvider;

  private Provider<List<StaticConfigurationProvider>>
      getConfigurationProvidersProvider;

  /**
   * Lifecycle triggers are held as a List, so the order of the elements is the order the list
   * supplies. Any code that walks the list sees them in that order.
   */
  private Provider<List<FeatureLifecycleTrigger>> provideFeatureLifecycleTriggersProvider;

  private Provider<FeatureLifecycleTriggersInitializer>
      provideFeatureLifecycleTriggersInitializerProvider;

  private Provider<ConnectionStreamFactory> provideConnectionStreamFactoryProvider;

  private Provider<DrawHandler> provideDrawHandlerProvider;

  private Provider<PublishSubjectAppEventBus> provideAppEventBusProvider;

  private Provider<EventBusListenersInitializer> provideBootstrappersProvider;

  private Provider<AnalyticsProxy> provideBridgeAnalyticsProvider;

  private Provider<AnalyticsListenerApi> provideAnalyticsListenerApiProvider;

  private Provider<AnalyticEventsCache> provideAnalyticsEventCacheProvider;

  private Provider<AnalyticsWriter> provideAnalyticsWriterProvider;

  private Provider<JobAnalyticsWriter> jobAnalyticsWriterProvider;

  /**
   * All the AnalyticsContextFilter fields from here to provideFormFactorFilterProvider share one
   * type. Only the field names tell them apart, so the compiler will not catch it if one is wired
   * to another's provider.
   */
  private Provider<AnalyticsContextFilter> provideBundleIdFilterProvider;

  private Provider<AnalyticsContextFilter> provideAppVersionFilterProvider;

  private Provider<AnalyticsContextFilter> provideDeviceIDFilterProvider;

  private Provider<AnalyticsContextFilter> provideCarrierNameFilterProvider;

  private Provider<AnalyticsContextFilter> provideDeviceOSTypeFilterProvider;

  private Provider<AnalyticsContextFilter> provideDeviceVendorFilterProvider;

  private Provider<AnalyticsContextFilter> provideDeviceModelFilterProvider;

  private Provider<AnalyticsContextFilter>
      provideDeviceOSVersionFilterProvider;

  private Provider<AnalyticsContextFilter> provideDeviceLocaleFilterProvider;

  private Provider<AnalyticsContextFilter> provideAgentLocaleFilterProvider;

  private Provider<AnalyticsContextFilter> provideFormFactorFilterProvider;

  /**
   * The dispatcher is bound on its own, separate from the individual context filters listed above.
   */
  private Provider<AnalyticsDispatcher> provideAnalyticsDispatcherProvider;

  private Provider<MainActivityProvider> mainActivityProvider;

  private Provider<PersistentChangeDetector>
      persistentChangeDetectorProvider;

  private Provider<DeviceIdentifier> provideDeviceIdentifierProvider;

  private Provider<FriendlyNameApi> provideFriendlyNameApiProvider;

  /**
   * The anonymous and authenticated registration APIs share the type DeviceRegistrationApi.
   * Swapping the two fields still compiles, so keep each field paired with the matching provide
   * method.
   */
  private Provider<DeviceRegistrationApi>
      provideAnonymousDeviceRegistrationApiProvider;

  /**
   * The anonymous and authenticated account-details APIs share the type AccountDetailsApi, so the
   * same swap risk applies as with the registration APIs.
   */
  private Provider<AccountDetailsApi> provideAnonymousAccountDetailsApiProvider;

  /**
   * The password-based token retriever, OAuthParamsFactory and OAuthTokenFetcher are separate
   * bindings, so each can be replaced without touching the others.
   */
  private Provider<PasswordOAuthTokenRetriever>
      passwordOAuthTokenRetrieverProvider;

  private Provider<OAuthParamsFactory> oAuthParamsFactoryProvider;

  private Provider<OAuthTokenFetcher> oAuthTokenFetcherProvider;

  private Provider<DeviceRegistrationApi>
      provideAuthenticatedDeviceRegistrationApiProvider;

  private Provider<AccountDetailsApi>
      provideAuthenticatedAccountDetailsApiProvider;

  /**
   * Exposes the PayloadStore interface from the authentication library. Consumers depend only on
   * that interface, not on the app's storage class behind it.
   */
  private Provider<PayloadStore>
      provideAppStoragePayloadStoreProvider;

  private Provider<DeviceRegistrationUpdateApi>
      provideDeviceRegistrationUpdateApiProvider;

  private Provider<DeviceRegistrar> provideDeviceRegistrarProvider;

  private Provider<DeviceRegistrationIssueApi>
      provideDeviceRegistrationIssueApiProvider;

  private Provider<OnboardingProxy> onboardingProxyProvider;

  private Provider<LocaleSupportProxy> localeSupportProxyProvider;

  /**
   * This is the Apache Oltu OAuth2 HttpClient, not an Android or OkHttp client. It is distinct
   * from the clients produced by httpClientFactoryProvider.
   */
  private Provider<HttpClient> provideHttpClientProvider;

  private Provider<AuthenticationApi> provideAuthenticationApiProvider;

  private Provider<HttpClientFactory> httpClientFactoryProvider;

  private Provider<AppStorage> provideAppStorageProvider;

  private Provider<EnvironmentContext> provideEnvironmentContextProvider;

  private Provider<ConversationHistoryApi>
      provideConversationHistoryApiProvider;

  private Provider<LoggingEventParser> loggingEventParserProvider;

  private Provider<DangerousPermissionsStateGetter>
      provideDangerousPermissionsStateProvider;

  /**
   * DeviceIdProvider, HardwareIdProvider and DeviceIdentifier are three distinct bindings. A
   * consumer gets only the one its declared type names.
   */
  private Provider<DeviceIdProvider> provideDeviceIdProvider;

  private Provider<ServerConfigurationRequestParametersProvider>
      getServerConfigurationRequestParametersProvider;

  /**
   * Live configuration is bound separately from the List of StaticConfigurationProvider instances.
   * Code that needs both must request both.
   */
  private Provider<LiveConfigurationProvider> getLiveConfigurationProvider;

  private Provider<IsoCountryCodeRetriever> isoCountryCodeRetrieverProvider;

  private Provider<CountryCodeApi> getCountryCodeApiProvider;

  private Provider<CountryCodeService> provideCountryCodeServiceProvider;

  private Provider<CountryDetector> provideCountryDetectorProvider;

  private Provider<HardwareIdProvider> hardwareIdProvider;

  private Provider<MdnProvider> mdnProvider;

  private Provider<DeviceGetStartedApi> provideDeviceGetStartedApiProvider;

  private Provider<DeviceGetStartedHandler>
      provideDeviceGetStartedHandlerProvider;

  private Provider<ExpandedImageRetriever> provideImageRetriverProvider;

  private Provider<PrefilledOmniboxNotificationBadgeCalculator>
      prefilledOmniboxNotificationBadgeCalculatorProvider;

  private Provider<NotificationBadgeCountHandler>
      notificationBadgeCountHandlerProvider;

  private Provider<NotificationsProvider> notificationsProvider;

  private Provider<LocaleSupportService> localeSupportServiceProvider;

  private Provider<PendingIntentGetter> pendingIntentGetterProvider;

  private Provider<PrefilledOmniboxNotificationPresenter>
      prefilledOmniboxNotificationPresenterProvider;

  private Provider<PrefilledOmniboxNotificationHandler>
      prefilledOmniboxNotificationHandlerProvider;

  private Provider<PrefilledOmniboxCancelNotificationHandler>
      prefilledOmniboxCancelNotificationHandlerProvider;

  private Provider<GetStartedClickedController>
      getStartedClickedControllerProvider;

  private Provider<LaunchInfoListener> launchInfoListenerProvider;

  /**
   * GcmUninstallAppNotificationHandler appears both as a Provider and, further down, as a
   * MembersInjector. Instances the component creates come from the Provider; the injector fills
   * the fields of an instance created elsewhere.
   */
  private Provider<GcmUninstallAppNotificationHandler>
      gcmUninstallAppNotificationHandlerProvider;

  /**
   * Several collectors share the type TelemetryCollector, so the field name alone identifies which
   * one is meant. The locale and lock-screen collectors are bound by their concrete types instead.
   */
  private Provider<TelemetryCollector> provideAgentVersionTelemetryCollectorProvider;

  private Provider<TelemetryCollector> provideAppsTelemetryCollectorProvider;

  private Provider<TelemetryCollector> provideBatterySamplesTelemetryCollectorProvider;

  private Provider<TelemetryCollector> provideDrawOnOtherAppsTelemetryCollectorProvider;

  private Provider<TelemetryCollector> provideDangerousPermissionsTelemetryCollectorProvider;

  private Provider<LocaleTelemetryCollector> localeTelemetryCollectorProvider;

  private Provider<LatestAccessPointScanRetriever>
      latestAccessPointScanRetrieverProvider;

  private Provider<LocaleInfoProvider> localeInfoProvider;

  private Provider<TelemetryCollector> provideDataUsageTelemetryCollectorProvider;

  private Provider<LockScreenTelemetryCollector> lockScreenTelemetryCollectorProvider;

  private Provider<PeriodicBatterySamplingScheduler> periodicBatterySamplingSchedulerProvider;

  private Provider<NativeModulesPackage> nativeModulesPackageProvider;

  /**
   * Every MembersInjector from here down serves a type the component does not construct itself,
   * such as activities, services, receivers and widget providers that Android instantiates. The
   * injector must run on the existing instance before its injected fields are read, or those
   * fields stay null.
   */
  private MembersInjector<NotificationRemover> notificationRemoverMembersInjector;

  private Provider<GroupNotificationsCanceler> groupNotificationsCancelerProvider;

  private MembersInjector<InstallAppService> installAppServiceMembersInjector;

  private MembersInjector<InstanceIDUpdateListenerService> instanceIDUpdateListenerServiceMembersInjector;

  /**
   * PowerConnectedReceiver and PowerDisconnectedReceiver are injected independently, so each
   * receiver's fields must be filled in its own callback.
   */
  private MembersInjector<PowerConnectedReceiver> powerConnectedReceiverMembersInjector;

  private MembersInjector<JobSchedulerService> jobSchedulerServiceMembersInjector;

  private MembersInjector<PowerDisconnectedReceiver> powerDisconnectedReceiverMembersInjector;

  private MembersInjector<PrefilledOmniboxNotificationReceiver> prefilledOmniboxNotificationReceiverMembersInjector;

  /**
   * The widget provider and the widget service each have their own injector. Injecting one does
   * not populate the other.
   */
  private MembersInjector<HomeWidgetProvider> homeWidgetProviderMembersInjector;

  private MembersInjector<HomeWidgetService> homeWidgetServiceMembersInjector;

  private MembersInjector<NotificationsActivity> notificationsActivityMembersInjector;

  /**
   * MainActivity fields are filled by this injector, while MainActivityProvider is a separate
   * binding. Holding the provider does not imply the activity has been injected.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<GcmUninstallAppNotificationHandler> gcmUninstallAppNotificationHandlerMembersInjector;
}
