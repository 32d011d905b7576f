package com.renratro.solutohome.di.component;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.authentication.AuthenticationPayload;
import com.renratro.authentication.PasswordGenerator_Factory;
import com.renratro.authentication.PasswordOAuthTokenRetriever;
import com.renratro.authentication.PasswordOAuthTokenRetriever_Factory;
import com.renratro.screenshare.control.RemoteControlHandler_Factory;
import com.renratro.solutohome.FormFactorProxy;
import com.renratro.solutohome.HomeWidgetService;
import com.renratro.solutohome.HomeWidgetService_MembersInjector;
import com.renratro.solutohome.LocaleSupportProxy;
import com.renratro.solutohome.LoggerProxy_Factory;
import com.renratro.solutohome.OnboardingProxy;
import com.renratro.solutohome.WidgetActivity_MembersInjector;
import com.renratro.solutohome.account.AccountDetailsApi;
import com.renratro.solutohome.account.AccountDetailsService;
import com.renratro.solutohome.account.AccountDetailsService_MembersInjector;
import com.renratro.solutohome.applications.InstallAppService;
import com.renratro.solutohome.applications.InstallAppService_MembersInjector;
import com.renratro.solutohome.authentication.AppStorageRegistrationStore;
import com.renratro.solutohome.authentication.AuthenticationModule_ProvideKeyStoreWrapperFactory;
import com.renratro.solutohome.authentication.AuthenticationModule_ProvideTokenOptionsFactory;
import com.renratro.solutohome.authentication.AuthenticationProxy;
import com.renratro.solutohome.authentication.AuthenticationProxy_Factory;
import com.renratro.solutohome.authentication.AuthenticationStatus;
import com.renratro.solutohome.authentication.AuthenticationStatus_Factory;
import com.renratro.solutohome.authentication.KeyStoreWrapperFileBased;
import com.renratro.solutohome.authentication.KeyStoreWrapperFileBased_Factory;
import com.renratro.solutohome.authentication.OAuthParamsFactory;
import com.renratro.solutohome.authentication.OAuthParamsFactory_Factory;
import com.renratro.solutohome.authentication.OAuthTokenFetcher;
import com.renratro.solutohome.authentication.OAuthTokenFetcher_Factory;
import com.renratro.solutohome.authentication.RequestAuthorizationExtensions_Factory;
import com.renratro.solutohome.configuration.ConfigurationProxy;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.contactSupport.views.CallProxy;
import com.renratro.solutohome.conversation.ConversationNotificationPresenter;
import com.renratro.solutohome.conversation.ConversationNotificationPresenter_Factory;
import com.renratro.solutohome.conversation.ConversationNotificationPresenter_MembersInjector;
import com.renratro.solutohome.conversation.GcmConversationNotificationHandler;
import com.renratro.solutohome.conversation.GcmConversationNotificationHandler_Factory;
import com.renratro.solutohome.di.modules.DeviceRegistrationModule_ProvideAnonymousDeviceRegistrationApiFactory;
import com.renratro.solutohome.di.modules.DeviceRegistrationModule_ProvideAuthenticatedDeviceRegistrationApiFactory;
import com.renratro.solutohome.di.modules.DeviceRegistrationModule_ProvideDeviceGetStartedHandlerFactory;
import com.renratro.solutohome.di.modules.DeviceRegistrationModule_ProvideDeviceIdentifierFactory;
import com.renratro.solutohome.di.modules.DeviceRegistrationModule_ProvideDeviceRegistrarFactory;
import com.renratro.solutohome.di.modules.DeviceRegistrationModule_ProvideDeviceRegistrationUpdateApiFactory;
import com.renratro.solutohome.di.modules.DeviceRegistrationModule_ProvideGcmRegistrarFactory;
import com.renratro.solutohome.di.modules.GcmIntentServiceModule_ProvideImageRetriverFactory;
import com.renratro.solutohome.di.modules.RestAdaptersModule_ProvideAnonymousAccountDetailsApiFactory;
import com.renratro.solutohome.di.modules.RestAdaptersModule_ProvideAuthenticatedAccountDetailsApiFactory;
import com.renratro.solutohome.di.modules.RestAdaptersModule_ProvideDeviceGetStartedApiFactory;
import com.renratro.solutohome.di.modules.RestAdaptersModule_ProvideMonitoringApiFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideAgentVersionTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideAppsTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideBatterySamplesTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideDangerousPermissionsTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideDataUsageTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideDrawOnOtherAppsTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideLocaleTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideLockScreenTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideOsTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideSettingsTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideStorageTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideSystemAppsTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideTimezoneTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryCollectionModule_ProvideWifiTelemetryCollectorFactory;
import com.renratro.solutohome.di.modules.TelemetryModule_ProvideTelemetryListenerApiFactory;
import com.renratro.solutohome.di.modules.TelemetryModule_ProvideTelemetrySenderFactory;
import com.renratro.solutohome.di.modules.TestingModule_ProvideRequestHandlersFactory;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.externalrequests.ExternalRequestsFacade;
import com.renratro.solutohome.externalrequests.ExternalRequestsFacade_Factory;
import com.renratro.solutohome.externalrequests.endpoints.gcm.TelemetryExternalGcmRequestHandler_Factory;
import com.renratro.solutohome.externalrequests.requesthandlers.CollectBatterySampleExternalRequestHandler_Factory;
import com.renratro.solutohome.externalrequests.requesthandlers.CollectTelemetryExternalRequestHandler;
import com.renratro.solutohome.externalrequests.requesthandlers.CollectTelemetryExternalRequestHandler_Factory;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;
import com.renratro.solutohome.gcm.NotificationRemover;
import com.renratro.solutohome.gcm.NotificationRemover_MembersInjector;
import com.renratro.solutohome.gcm.handlers.DeviceSecretHandler;
import com.renratro.solutohome.gcm.handlers.DeviceSecretHandler_Factory;
import com.renratro.solutohome.getStarted.DeviceGetStartedService;
import com.renratro.solutohome.getStarted.DeviceGetStartedService_MembersInjector;
import com.renratro.solutohome.getStarted.GetStartedClickedController;
import com.renratro.solutohome.identity.HardwareIdProvider;
import com.renratro.solutohome.identity.HardwareIdProvider_Factory;
import com.renratro.solutohome.network.MdnProvider;
import com.renratro.solutohome.referral.BranchDeepLinkService;
import com.renratro.solutohome.registration.DeviceIdentificationService;
import com.renratro.solutohome.registration.DeviceIdentificationService_MembersInjector;
import com.renratro.solutohome.registration.DeviceRegistrationApiModelCreator;
import com.renratro.solutohome.registration.DeviceRegistrationApiModelCreator_Factory;
import com.renratro.solutohome.registration.DeviceRegistrationService;
import com.renratro.solutohome.registration.DeviceRegistrationService_MembersInjector;
import com.renratro.solutohome.registration.GcmLifetimeSynchronizer;
import com.renratro.solutohome.registration.GcmLifetimeSynchronizer_Factory;
import com.renratro.solutohome.registration.GcmTokenProvider;
import com.renratro.solutohome.registration.GcmTokenProvider_Factory;
import com.renratro.solutohome.registration.PushNotificationIdUpdateModelCreator_Factory;
import com.renratro.solutohome.registration.PushNotificationIdUpdateService_MembersInjector;
import com.renratro.solutohome.registration.PushNotificationIdUpdator_Factory;
import com.renratro.solutohome.screenshare.GcmScreenShareAccessHandler;
import com.renratro.solutohome.screenshare.GcmScreenShareAccessHandler_Factory;
import com.renratro.solutohome.screenshare.ScreenShareActivity_MembersInjector;
import com.renratro.solutohome.screenshare.ScreenShareModule_ProvideConnectionStreamFactoryFactory;
import com.renratro.solutohome.screenshare.ScreenShareModule_ProvideDrawHandlerFactory;
import com.renratro.solutohome.screenshare.ScreenShareModule_ProvideInputInjectionCheckerFactory;
import com.renratro.solutohome.screenshare.ScreenShareModule_ProvideInputInjectorFactory;
import com.renratro.solutohome.screenshare.ScreenShareModule_ProvideKeyEventInjectorFactory;
import com.renratro.solutohome.screenshare.ScreenShareModule_ProvideTouchEventInjectorFactory;
import com.renratro.solutohome.screenshare.ScreenShareNotificationProperties_Factory;
import com.renratro.solutohome.screenshare.ScreenShareRequestHandler_Factory;
import com.renratro.solutohome.screenshare.ScreenShareServiceStarter_Factory;
import com.renratro.solutohome.screenshare.ScreenShareService_MembersInjector;
import com.renratro.solutohome.screenshare.notification.ScreenShareNotificationHandler_MembersInjector;
import com.renratro.solutohome.setupSession.SetupSessionProxy_Factory;
import com.renratro.solutohome.storage.AppStorageProxy;
import com.renratro.solutohome.telemetry.DefaultTelemetrySender;
import com.renratro.solutohome.telemetry.DefaultTelemetrySender_Factory;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending_Factory;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionServiceAdapter_Factory;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionService_MembersInjector;
import com.renratro.solutohome.timeline.LaunchInfoListener;
import com.renratro.solutohome.util.BridgeServicesInitializer;
import com.renratro.solutohome.util.BridgeServicesInitializer_Factory;
import com.renratro.solutohome.util.DeviceInfoProxy;
import com.renratro.solutohome.util.ReactNativeCurrentSceneNameProxy_Factory;
import com.renratro.telemetrycollection.collectors.ReflectionExternalStoragePathProvider_Factory;
import com.renratro.telemetrycollection.collectors.TelemetryCollectionExecutor_Factory;
import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.agentVersion.AgentVersionTelemetryCollector_Factory;
import com.renratro.telemetrycollection.collectors.apps.AppsInformationRetriever;
import com.renratro.telemetrycollection.collectors.apps.AppsInformationRetriever_Factory;
import com.renratro.telemetrycollection.collectors.apps.AppsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.apps.AppsTelemetryCollector_Factory;
import com.renratro.telemetrycollection.collectors.apps.SystemAppsTelemetryCollector_Factory;
import com.renratro.telemetrycollection.collectors.battery.BatterySamplesTelemetryCollector;
import com.renratro.telemetrycollection.collectors.battery.BatterySamplesTelemetryCollector_Factory;
import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatterySamplesRepository;
import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatterySamplesRepository_Factory;
import com.renratro.telemetrycollection.collectors.dataUsage.DataUsageTelemetryCollector;
import com.renratro.telemetrycollection.collectors.dataUsage.DataUsageTelemetryCollector_Factory;
import com.renratro.telemetrycollection.collectors.factory.TelemetryCollectorFactory_Factory;
import com.renratro.telemetrycollection.collectors.locale.LocaleInfoProvider;
import com.renratro.telemetrycollection.collectors.locale.LocaleSupportService;
import com.renratro.telemetrycollection.collectors.locale.LocaleTelemetryCollector;
import com.renratro.telemetrycollection.collectors.locale.LocaleTelemetryCollector_Factory;
import com.renratro.telemetrycollection.collectors.lockscreen.LockScreenTelemetryCollector;
import com.renratro.telemetrycollection.collectors.lockscreen.LockScreenTelemetryCollector_Factory;
import com.renratro.telemetrycollection.collectors.os.OsTelemetryCollector_Factory;
import com.renratro.telemetrycollection.collectors.permissions.DangerousPermissionsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.permissions.DangerousPermissionsTelemetryCollector_Factory;
import com.renratro.telemetrycollection.collectors.permissions.DrawOnOtherAppsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.permissions.DrawOnOtherAppsTelemetryCollector_Factory;
import com.renratro.telemetrycollection.collectors.settings.SettingsTelemetryCollector_Factory;
import com.renratro.telemetrycollection.collectors.shared.bluetooth.bluetooth.BluetoothDataRetriever_Factory;
import com.renratro.telemetrycollection.collectors.shared.screenBrightness.ScreenBrightnessRetriever_Factory;
import com.renratro.telemetrycollection.collectors.shared.wifi.LatestAccessPointScanRetriever;
import com.renratro.telemetrycollection.collectors.shared.wifi.LatestAccessPointScanRetriever_Factory;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiConfiguredNetworkRetriever_Factory;
import com.renratro.telemetrycollection.collectors.storage.StorageAPIWrapper_Factory;
import com.renratro.telemetrycollection.collectors.storage.StorageTelemetryCollector_Factory;
import com.renratro.telemetrycollection.collectors.timezone.TimezoneTelemetryCollector_Factory;
import com.renratro.telemetrycollection.collectors.wifi.WifiTelemetryCollector_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private MembersInjector<AccountDetailsService> accountDetailsServiceMembersInjector;

  private Provider<AppStorageProxy> appStorageProxyProvider;

  private Provider<AppStorageRegistrationStore> appStorageRegistrationStoreProvider;

  private Provider<AppsInformationRetriever> appsInformationRetrieverProvider;

  private Provider<AppsTelemetryCollector> appsTelemetryCollectorProvider;

  private Provider<AuthenticationPayload> authenticationPayloadProvider;

  private Provider<AuthenticationProxy> authenticationProxyProvider;

  private Provider<AuthenticationStatus> authenticationStatusProvider;

  private Provider<BatterySamplesRepository> batterySamplesRepositoryProvider;

  private Provider<BatterySamplesTelemetryCollector> batterySamplesTelemetryCollectorProvider;

  private Provider<BranchDeepLinkService> branchDeepLinkServiceProvider;

  private Provider<BridgeServicesInitializer> bridgeServicesInitializerProvider;

  private Provider<CallProxy> callProxyProvider;

  private Provider<CollectTelemetryExternalRequestHandler>
      collectTelemetryExternalRequestHandlerProvider;

  private Provider<ConfigurationProxy> configurationProxyProvider;

  private Provider<ConfigurationRefresher> configurationRefresherProvider;

  private MembersInjector<ConversationNotificationPresenter>
      conversationNotificationPresenterMembersInjector;

  private Provider<ConversationNotificationPresenter> conversationNotificationPresenterProvider;

  private Provider<DangerousPermissionsTelemetryCollector>
      dangerousPermissionsTelemetryCollectorProvider;

  private Provider<DataUsageTelemetryCollector> dataUsageTelemetryCollectorProvider;

  private Provider<DefaultTelemetrySender> defaultTelemetrySenderProvider;

  private MembersInjector<DeviceGetStartedService> deviceGetStartedServiceMembersInjector;

  private MembersInjector<DeviceIdentificationService> deviceIdentificationServiceMembersInjector;

  private Provider<DeviceInfoProxy> deviceInfoProxyProvider;

  private Provider<DeviceRegistrationApiModelCreator> deviceRegistrationApiModelCreatorProvider;

  private MembersInjector<DeviceRegistrationService> deviceRegistrationServiceMembersInjector;

  private Provider<DeviceSecretHandler> deviceSecretHandlerProvider;

  private Provider<DrawOnOtherAppsTelemetryCollector> drawOnOtherAppsTelemetryCollectorProvider;

  private Provider<com.renratro.solutohome.EventBus> eventBusProvider2;

  private Provider<ExternalRequestsFacade> externalRequestsFacadeProvider;

  private Provider<FormFactorProxy> formFactorProxyProvider;

  private Provider<GcmConversationNotificationHandler> gcmConversationNotificationHandlerProvider;

  private Provider<GcmLifetimeSynchronizer> gcmLifetimeSynchronizerProvider;

  private Provider<GcmScreenShareAccessHandler> gcmScreenShareAccessHandlerProvider;

  private Provider<GcmTokenProvider> gcmTokenProvider;

  private Provider<GetStartedClickedController> getStartedClickedControllerProvider;

  private Provider<HardwareIdProvider> hardwareIdProvider;

  private MembersInjector<HomeWidgetService> homeWidgetServiceMembersInjector;

  private MembersInjector<InstallAppService> installAppServiceMembersInjector;

  private Provider<KeyStoreWrapperFileBased> keyStoreWrapperFileBasedProvider;

  private Provider<LatestAccessPointScanRetriever> latestAccessPointScanRetrieverProvider;

  private Provider<LaunchInfoListener> launchInfoListenerProvider;

  private Provider<LocaleInfoProvider> localeInfoProvider;

  private Provider<LocaleSupportProxy> localeSupportProxyProvider;

  private Provider<LocaleSupportService> localeSupportServiceProvider;

  private Provider<LocaleTelemetryCollector> localeTelemetryCollectorProvider;

  private Provider<LockScreenTelemetryCollector> lockScreenTelemetryCollectorProvider;

  private Provider<MdnProvider> mdnProvider;

  private Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider;

  private MembersInjector<NotificationRemover> notificationRemoverMembersInjector;

  private Provider<OAuthParamsFactory> oAuthParamsFactoryProvider;

  private Provider<OAuthTokenFetcher> oAuthTokenFetcherProvider;

  private Provider<OnboardingProxy> onboardingProxyProvider;

  private Provider<PasswordOAuthTokenRetriever> passwordOAuthTokenRetrieverProvider;

  private Provider<TelemetryCollector> provideAgentVersionTelemetryCollectorProvider;

  private Provider<AnalyticsDispatcher> provideAnalyticsDispatcherProvider;

  private Provider<AccountDetailsApi> provideAnonymousAccountDetailsApiProvider;

  private Provider<PublishSubjectAppEventBus> provideAppEventBusProvider;

  /**
   * Wires the second batch of providers and members injectors. Factory create calls capture the
   * Provider reference they are given at that moment, so every field passed in (including those
   * assigned outside this method, such as provideHttpClientProvider,
   * provideConfigurationSetProvider or restAdapterBuilderProvider) must already be assigned when
   * this runs; a field still null here stays null inside the factory that captured it and only
   * fails later, when get() is called. For the same reason the statements below are in dependency
   * order and cannot be freely reordered.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    // Must come before passwordOAuthTokenRetrieverProvider, which captures this field; moving it
    // lower would hand that factory a null provider.
    this.provideTokenOptionsProvider =
        AuthenticationModule_ProvideTokenOptionsFactory.create(builder.authenticationModule);
    // Not wrapped in DoubleCheck, so every get() builds a new retriever, along with a fresh
    // PasswordGenerator from its own factory. Both oAuthTokenFetcherProvider and
    // requestAuthorizationExtensionsProvider depend on this field, so it has to be assigned before
    // either of them.
    this.passwordOAuthTokenRetrieverProvider =
        PasswordOAuthTokenRetriever_Factory.create(
            PasswordGenerator_Factory.create(),
            provideHttpClientProvider,
            authenticationPayloadProvider,
            provideRegistrationStoreProvider,
            provideOAuthTokenStoreProvider,
            provideTokenOptionsProvider);
    // Left unscoped on purpose. It is only read through provideKeyStoreWrapperProvider below,
    // whose DoubleCheck calls the module once, so in practice a single file-based wrapper is kept
    // for the component.
    this.keyStoreWrapperFileBasedProvider =
        KeyStoreWrapperFileBased_Factory.create(provideApplicationContextProvider);
    // DoubleCheck memoizes the first result and hands back that same instance on every later
    // get(); the double-checked locking makes this hold across threads too. Anything depending on
    // the key store wrapper therefore shares one object.
    this.provideKeyStoreWrapperProvider =
        DoubleCheck.provider(
            AuthenticationModule_ProvideKeyStoreWrapperFactory.create(
                builder.authenticationModule, keyStoreWrapperFileBasedProvider));
    // Unscoped, so each consumer (the token fetcher and requestAuthorizationExtensionsProvider)
    // gets its own params factory. The key store wrapper inside it is the shared scoped one.
    this.oAuthParamsFactoryProvider =
        OAuthParamsFactory_Factory.create(
            provideConfigurationSetProvider,
            provideDeviceIdProvider,
            provideKeyStoreWrapperProvider);
    this.oAuthTokenFetcherProvider =
        OAuthTokenFetcher_Factory.create(
            provideConfigurationSetProvider,
            passwordOAuthTokenRetrieverProvider,
            oAuthParamsFactoryProvider);
    // Scoped so that every AuthenticationProxy, and anything else injected with
    // AuthenticationStatus, sees one shared status object instead of separate copies backed by the
    // same registration store.
    this.authenticationStatusProvider =
        DoubleCheck.provider(
            AuthenticationStatus_Factory.create(appStorageRegistrationStoreProvider));
    // Unscoped: each get() produces a new proxy. Shared state lives only in the scoped
    // AuthenticationStatus passed here.
    this.authenticationProxyProvider =
        AuthenticationProxy_Factory.create(oAuthTokenFetcherProvider, authenticationStatusProvider);
    // Has to be assigned before bridgeServicesInitializerProvider, which captures it as its last
    // argument.
    this.setupSessionProxyProvider =
        SetupSessionProxy_Factory.create(
            provideApplicationContextProvider, provideAnalyticsDispatcherProvider);
    // The fifteen arguments are positional and must match the factory's parameter order exactly.
    // Any two of the same Provider type can be swapped without a compile error and will then
    // inject the wrong object. LoggerProxy and ReactNativeCurrentSceneNameProxy get fresh
    // factories inline because nothing else here shares them.
    this.bridgeServicesInitializerProvider =
        BridgeServicesInitializer_Factory.create(
            onboardingProxyProvider,
            configurationProxyProvider,
            localeSupportProxyProvider,
            formFactorProxyProvider,
            branchDeepLinkServiceProvider,
            provideBridgeAnalyticsProvider,
            LoggerProxy_Factory.create(),
            appStorageProxyProvider,
            deviceInfoProxyProvider,
            launchInfoListenerProvider,
            callProxyProvider,
            eventBusProvider2,
            authenticationProxyProvider,
            ReactNativeCurrentSceneNameProxy_Factory.create(),
            setupSessionProxyProvider);
    // The activity only receives the bridge initializer, so every dependency of
    // BridgeServicesInitializer listed above must be wired before this line.
    this.screenShareActivityMembersInjector =
        ScreenShareActivity_MembersInjector.create(bridgeServicesInitializerProvider);
    // Argument order mirrors the injector's create signature; this is the order in which the
    // activity's fields are injected.
    this.widgetActivityMembersInjector =
        WidgetActivity_MembersInjector.create(
            getStartedClickedControllerProvider,
            provideAnalyticsDispatcherProvider,
            provideConfigurationSetProvider,
            provideAppStorageProvider,
            configurationRefresherProvider,
            eventBusProvider2);
    this.notificationRemoverMembersInjector =
        NotificationRemover_MembersInjector.create(provideApplicationContextProvider);
    // Scoped, so the touch injector, key injector, service starter and ScreenShareService below
    // all see one checker instance. It must be assigned before all four of them.
    this.provideInputInjectionCheckerProvider =
        DoubleCheck.provider(
            ScreenShareModule_ProvideInputInjectionCheckerFactory.create(
                builder.screenShareModule, provideApplicationContextProvider));
    // Unscoped: each notification handler injection gets its own starter, all sharing the scoped
    // input injection checker.
    this.screenShareServiceStarterProvider =
        ScreenShareServiceStarter_Factory.create(
            provideApplicationContextProvider,
            provideAppStorageProvider,
            provideConfigurationSetProvider,
            provideInputInjectionCheckerProvider,
            provideAnalyticsDispatcherProvider);
    this.screenShareNotificationHandlerMembersInjector =
        ScreenShareNotificationHandler_MembersInjector.create(screenShareServiceStarterProvider);
    this.homeWidgetServiceMembersInjector =
        HomeWidgetService_MembersInjector.create(
            getStartedClickedControllerProvider,
            provideAnalyticsDispatcherProvider,
            provideConfigurationSetProvider);
    // Unscoped: each RequestAuthorizationExtensions instance ends up with its own monitoring API
    // object.
    this.provideMonitoringApiProvider =
        RestAdaptersModule_ProvideMonitoringApiFactory.create(
            builder.restAdaptersModule,
            provideConfigurationSetProvider,
            dramelinErrorHandlerProvider,
            provideTrustKitProvider);
    // Assigned before both account details APIs and the authenticated device registration API, all
    // of which capture it. Because it is unscoped, the single DoubleCheck call behind each of
    // those scoped APIs builds exactly one extensions object per API.
    this.requestAuthorizationExtensionsProvider =
        RequestAuthorizationExtensions_Factory.create(
            passwordOAuthTokenRetrieverProvider,
            oAuthParamsFactoryProvider,
            provideOAuthTokenStoreProvider,
            provideMonitoringApiProvider);
    // The anonymous and authenticated account APIs use the same factory arguments. Only the module
    // method differs, and each is scoped on its own, so there are two separate singletons.
    this.provideAnonymousAccountDetailsApiProvider =
        DoubleCheck.provider(
            RestAdaptersModule_ProvideAnonymousAccountDetailsApiFactory.create(
                builder.restAdaptersModule,
                provideApplicationContextProvider,
                restAdapterBuilderProvider,
                provideConfigurationSetProvider,
                requestAuthorizationExtensionsProvider,
                dramelinErrorHandlerProvider,
                provideTrustKitProvider));
    this.provideAuthenticatedAccountDetailsApiProvider =
        DoubleCheck.provider(
            RestAdaptersModule_ProvideAuthenticatedAccountDetailsApiFactory.create(
                builder.restAdaptersModule,
                provideApplicationContextProvider,
                restAdapterBuilderProvider,
                provideConfigurationSetProvider,
                requestAuthorizationExtensionsProvider,
                dramelinErrorHandlerProvider,
                provideTrustKitProvider));
    // The anonymous and authenticated APIs appear in this order in the injector's signature. Both
    // have the same type, so swapping them still compiles but flips which API a field receives.
    this.accountDetailsServiceMembersInjector =
        AccountDetailsService_MembersInjector.create(
            provideAppStorageProvider,
            mdnProvider,
            provideConfigurationSetProvider,
            providePartnerBrandIdManagerProvider,
            provideAnonymousAccountDetailsApiProvider,
            provideAuthenticatedAccountDetailsApiProvider);
    // Scoped: provideDeviceIdentifierProvider and provideDeviceRegistrarProvider both read this
    // field, and because of the scoping they share one anonymous registration API instance.
    this.provideAnonymousDeviceRegistrationApiProvider =
        DoubleCheck.provider(
            DeviceRegistrationModule_ProvideAnonymousDeviceRegistrationApiFactory.create(
                builder.deviceRegistrationModule,
                provideConfigurationSetProvider,
                dramelinErrorHandlerProvider,
                provideTrustKitProvider));
    // Unscoped: each DeviceIdentificationService injection builds a new identifier around the
    // shared anonymous API.
    this.provideDeviceIdentifierProvider =
        DeviceRegistrationModule_ProvideDeviceIdentifierFactory.create(
            builder.deviceRegistrationModule,
            provideAnonymousDeviceRegistrationApiProvider,
            provideAppStorageProvider);
    this.deviceIdentificationServiceMembersInjector =
        DeviceIdentificationService_MembersInjector.create(
            provideAppStorageProvider, provideDeviceIdentifierProvider);
    // Needs only the context and the REST adapter builder, not the error handler or TrustKit
    // provider that the other API providers in this method take.
    this.provideDeviceGetStartedApiProvider =
        DoubleCheck.provider(
            RestAdaptersModule_ProvideDeviceGetStartedApiFactory.create(
                builder.restAdaptersModule,
                provideApplicationContextProvider,
                restAdapterBuilderProvider));
    // Unscoped; only deviceRegistrationApiModelCreatorProvider reads it, so it must come first.
    this.hardwareIdProvider =
        HardwareIdProvider_Factory.create(provideDeviceIdProvider, provideAppStorageProvider);
    // Assigned before both the get-started handler and the device registrar, which capture it.
    this.deviceRegistrationApiModelCreatorProvider =
        DeviceRegistrationApiModelCreator_Factory.create(
            provideApplicationContextProvider,
            provideAppStorageProvider,
            hardwareIdProvider,
            providePartnerBrandIdManagerProvider);
    this.provideDeviceGetStartedHandlerProvider =
        DeviceRegistrationModule_ProvideDeviceGetStartedHandlerFactory.create(
            builder.deviceRegistrationModule,
            provideAppStorageProvider,
            provideDeviceGetStartedApiProvider,
            deviceRegistrationApiModelCreatorProvider);
    this.deviceGetStartedServiceMembersInjector =
        DeviceGetStartedService_MembersInjector.create(
            provideDeviceGetStartedHandlerProvider,
            provideAppStorageProvider,
            provideAppEventBusProvider);
    // Uses requestAuthorizationExtensionsProvider, unlike the anonymous registration API above.
    // Both feed the device registrar in that order.
    this.provideAuthenticatedDeviceRegistrationApiProvider =
        DoubleCheck.provider(
            DeviceRegistrationModule_ProvideAuthenticatedDeviceRegistrationApiFactory.create(
                builder.deviceRegistrationModule,
                provideConfigurationSetProvider,
                requestAuthorizationExtensionsProvider,
                dramelinErrorHandlerProvider,
                provideTrustKitProvider));
    // The anonymous and authenticated registration APIs share a type and are told apart only by
    // position, anonymous first.
    this.provideDeviceRegistrarProvider =
        DeviceRegistrationModule_ProvideDeviceRegistrarFactory.create(
            builder.deviceRegistrationModule,
            deviceRegistrationApiModelCreatorProvider,
            provideAnonymousDeviceRegistrationApiProvider,
            provideAuthenticatedDeviceRegistrationApiProvider,
            provideAppStorageProvider,
            provideConfigurationSetProvider);
    this.deviceRegistrationServiceMembersInjector =
        DeviceRegistrationService_MembersInjector.create(
            provideDeviceRegistrarProvider, provideAppStorageProvider);
    // The touch and key injectors must exist before provideInputInjectorProvider, which combines
    // them.
    this.provideTouchEventInjectorProvider =
        ScreenShareModule_ProvideTouchEventInjectorFactory.create(
            builder.screenShareModule,
            provideInputInjectionCheckerProvider,
            provideApplicationContextProvider);
    this.provideKeyEventInjectorProvider =
        ScreenShareModule_ProvideKeyEventInjectorFactory.create(
            builder.screenShareModule,
            provideInputInjectionCheckerProvider,
            provideApplicationContextProvider);
    // Unscoped, and its key injector dependency is unscoped too. The key injector inside the
    // remote control handler is therefore a different instance from the one ScreenShareService
    // receives directly.
    this.provideInputInjectorProvider =
        ScreenShareModule_ProvideInputInjectorFactory.create(
            builder.screenShareModule,
            provideTouchEventInjectorProvider,
            provideKeyEventInjectorProvider);
    this.remoteControlHandlerProvider =
        RemoteControlHandler_Factory.create(provideInputInjectorProvider);
    this.provideDrawHandlerProvider =
        ScreenShareModule_ProvideDrawHandlerFactory.create(
            builder.screenShareModule, provideApplicationContextProvider);
    this.provideConnectionStreamFactoryProvider =
        ScreenShareModule_ProvideConnectionStreamFactoryFactory.create(
            builder.screenShareModule, provideTrustKitProvider);
    // Receives provideKeyEventInjectorProvider itself as well as the remote control handler. Each
    // field is resolved independently, so the two key injectors are separate objects sharing one
    // scoped input injection checker.
    this.screenShareServiceMembersInjector =
        ScreenShareService_MembersInjector.create(
            provideAnalyticsDispatcherProvider,
            provideConfigurationSetProvider,
            remoteControlHandlerProvider,
            provideKeyEventInjectorProvider,
            provideDrawHandlerProvider,
            provideInputInjectionCheckerProvider,
            provideConnectionStreamFactoryProvider);
    this.installAppServiceMembersInjector =
        InstallAppService_MembersInjector.create(provideAnalyticsDispatcherProvider);
    // The model creator, update API, GCM registrar and lifetime synchronizer are all assigned
    // before pushNotificationIdUpdatorProvider, which captures every one of them.
    this.pushNotificationIdUpdateModelCreatorProvider =
        PushNotificationIdUpdateModelCreator_Factory.create(provideAppStorageProvider);
    this.provideDeviceRegistrationUpdateApiProvider =
        DoubleCheck.provider(
            DeviceRegistrationModule_ProvideDeviceRegistrationUpdateApiFactory.create(
                builder.deviceRegistrationModule,
                provideApplicationContextProvider,
                restAdapterBuilderProvider));
    // Unscoped: each GCM registrar gets a new token provider.
    this.gcmTokenProvider = GcmTokenProvider_Factory.create(provideApplicationContextProvider);
    this.provideGcmRegistrarProvider =
        DeviceRegistrationModule_ProvideGcmRegistrarFactory.create(
            builder.deviceRegistrationModule,
            provideAppStorageProvider,
            gcmTokenProvider);
    this.gcmLifetimeSynchronizerProvider =
        GcmLifetimeSynchronizer_Factory.create(
            provideAppStorageProvider, provideConfigurationSetProvider);
    this.pushNotificationIdUpdatorProvider =
        PushNotificationIdUpdator_Factory.create(
            pushNotificationIdUpdateModelCreatorProvider,
            provideDeviceRegistrationUpdateApiProvider,
            provideAppStorageProvider,
            provideGcmRegistrarProvider,
            gcmLifetimeSynchronizerProvider);
    this.pushNotificationIdUpdateServiceMembersInjector =
        PushNotificationIdUpdateService_MembersInjector.create(pushNotificationIdUpdatorProvider);
    // wifiSettingsRetrieverProvider is captured here and again by the settings collector, so it
    // must already be assigned when this method runs.
    this.wifiConfiguredNetworkRetrieverProvider =
        WifiConfiguredNetworkRetriever_Factory.create(provideApplicationContextProvider);
    this.wifiTelemetryCollectorProvider =
        WifiTelemetryCollector_Factory.create(
            wifiConfiguredNetworkRetrieverProvider, wifiSettingsRetrieverProvider);
    this.provideWifiTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideWifiTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, wifiTelemetryCollectorProvider);
    // Scoped so that all battery collectors read one repository. An unscoped repository would give
    // each collector a separate, empty copy.
    this.batterySamplesRepositoryProvider =
        DoubleCheck.provider(
            BatterySamplesRepository_Factory.create(provideApplicationContextProvider));
    this.batterySamplesTelemetryCollectorProvider =
        BatterySamplesTelemetryCollector_Factory.create(batterySamplesRepositoryProvider);
    this.provideBatterySamplesTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideBatterySamplesTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, batterySamplesTelemetryCollectorProvider);
    // Unscoped although two collectors use it, so the apps and system-apps collectors each get
    // their own retriever.
    this.appsInformationRetrieverProvider =
        AppsInformationRetriever_Factory.create(provideApplicationContextProvider);
    this.appsTelemetryCollectorProvider =
        AppsTelemetryCollector_Factory.create(appsInformationRetrieverProvider);
    this.provideAppsTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideAppsTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, appsTelemetryCollectorProvider);
    this.systemAppsTelemetryCollectorProvider =
        SystemAppsTelemetryCollector_Factory.create(appsInformationRetrieverProvider);
    this.provideSystemAppsTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideSystemAppsTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, systemAppsTelemetryCollectorProvider);
    this.provideOsTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideOsTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, OsTelemetryCollector_Factory.create());
    // provideDangerousPermissionsStateProvider is captured here and by the storage and
    // dangerous-permissions collectors, so it must already be set.
    this.latestAccessPointScanRetrieverProvider =
        LatestAccessPointScanRetriever_Factory.create(
            provideApplicationContextProvider, provideDangerousPermissionsStateProvider);
    this.screenBrightnessRetrieverProvider =
        ScreenBrightnessRetriever_Factory.create(provideApplicationContextProvider);
    this.settingsTelemetryCollectorProvider =
        SettingsTelemetryCollector_Factory.create(
            provideApplicationContextProvider,
            latestAccessPointScanRetrieverProvider,
            screenBrightnessRetrieverProvider,
            BluetoothDataRetriever_Factory.create(),
            wifiSettingsRetrieverProvider);
    this.provideSettingsTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideSettingsTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, settingsTelemetryCollectorProvider);
    this.reflectionExternalStoragePathProvider =
        ReflectionExternalStoragePathProvider_Factory.create(provideApplicationContextProvider);
    this.storageAPIWrapperProvider =
        StorageAPIWrapper_Factory.create(reflectionExternalStoragePathProvider);
    this.storageTelemetryCollectorProvider =
        StorageTelemetryCollector_Factory.create(
            storageAPIWrapperProvider, provideDangerousPermissionsStateProvider);
    this.provideStorageTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideStorageTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, storageTelemetryCollectorProvider);
    this.dangerousPermissionsTelemetryCollectorProvider =
        DangerousPermissionsTelemetryCollector_Factory.create(
            provideDangerousPermissionsStateProvider);
    this.provideDangerousPermissionsTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideDangerousPermissionsTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, dangerousPermissionsTelemetryCollectorProvider);
    this.drawOnOtherAppsTelemetryCollectorProvider =
        DrawOnOtherAppsTelemetryCollector_Factory.create(
            provideApplicationContextProvider, provideAnalyticsDispatcherProvider);
    this.provideDrawOnOtherAppsTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideDrawOnOtherAppsTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, drawOnOtherAppsTelemetryCollectorProvider);
    // Both this collector and the timezone collector have no dependencies; they are created
    // through fresh factories inline.
    this.provideAgentVersionTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideAgentVersionTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, AgentVersionTelemetryCollector_Factory.create());
    this.provideTimezoneTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideTimezoneTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, TimezoneTelemetryCollector_Factory.create());
    this.dataUsageTelemetryCollectorProvider =
        DataUsageTelemetryCollector_Factory.create(provideApplicationContextProvider);
    this.provideDataUsageTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideDataUsageTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, dataUsageTelemetryCollectorProvider);
    this.lockScreenTelemetryCollectorProvider =
        LockScreenTelemetryCollector_Factory.create(provideApplicationContextProvider);
    this.provideLockScreenTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideLockScreenTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, lockScreenTelemetryCollectorProvider);
    // localeSupportServiceProvider and localeInfoProvider must already be assigned, because this
    // collector captures both.
    this.localeTelemetryCollectorProvider =
        LocaleTelemetryCollector_Factory.create(localeSupportServiceProvider, localeInfoProvider);
    this.provideLocaleTelemetryCollectorProvider =
        TelemetryCollectionModule_ProvideLocaleTelemetryCollectorFactory.create(
            builder.telemetryCollectionModule, localeTelemetryCollectorProvider);
    // The arguments to builder are the count of individual providers (14) and of collection
    // providers (0). They have to equal the number of addProvider calls that follow, so adding or
    // removing a collector means changing 14 to match. Every module-level provide method ahead of
    // this point has to be assigned before the set is built. Since the result is a Set, collectors
    // that compare equal collapse into one element.
    this.setOfTelemetryCollectorProvider =
        SetFactory.<TelemetryCollector>builder(14, 0)
            .addProvider(provideWifiTelemetryCollectorProvider)
            .addProvider(provideBatterySamplesTelemetryCollectorProvider)
            .addProvider(provideAppsTelemetryCollectorProvider)
            .addProvider(provideSystemAppsTelemetryCollectorProvider)
            .addProvider(provideOsTelemetryCollectorProvider)
            .addProvider(provideSettingsTelemetryCollectorProvider)
            .addProvider(provideStorageTelemetryCollectorProvider)
            .addProvider(provideDangerousPermissionsTelemetryCollectorProvider)
            .addProvider(provideDrawOnOtherAppsTelemetryCollectorProvider)
            .addProvider(provideAgentVersionTelemetryCollectorProvider)
            .addProvider(provideTimezoneTelemetryCollectorProvider)
            .addProvider(provideDataUsageTelemetryCollectorProvider)
            .addProvider(provideLockScreenTelemetryCollectorProvider)
            .addProvider(provideLocaleTelemetryCollectorProvider)
            .build();
    // Each get() on the set provider calls every collector provider again, and none of them is
    // scoped except through the battery repository, so a newly resolved factory receives newly
    // built collectors.
    this.telemetryCollectorFactoryProvider =
        TelemetryCollectorFactory_Factory.create(setOfTelemetryCollectorProvider);
    this.telemetryCollectionExecutorProvider =
        TelemetryCollectionExecutor_Factory.create(
            telemetryCollectorFactoryProvider, provideApplicationContextProvider);
    // Scoped: every DefaultTelemetrySender shares one listener API.
    this.provideTelemetryListenerApiProvider =
        DoubleCheck.provider(
            TelemetryModule_ProvideTelemetryListenerApiFactory.create(
                builder.telemetryModule,
                provideApplicationContextProvider,
                restAdapterBuilderProvider));
    this.defaultTelemetrySenderProvider =
        DefaultTelemetrySender_Factory.create(provideTelemetryListenerApiProvider);
    this.provideTelemetrySenderProvider =
        TelemetryModule_ProvideTelemetrySenderFactory.create(
            builder.telemetryModule, defaultTelemetrySenderProvider);
    // TelemetryCollectionServiceAdapter is created through its own fresh factory here and again
    // for TelemetryCollectionAndSending below, so the two never share an adapter.
    this.telemetryCollectionServiceMembersInjector =
        TelemetryCollectionService_MembersInjector.create(
            telemetryCollectionExecutorProvider,
            provideAppStorageProvider,
            provideTelemetrySenderProvider,
            TelemetryCollectionServiceAdapter_Factory.create(),
            provideConfigurationSetProvider);
    this.deviceSecretHandlerProvider =
        DeviceSecretHandler_Factory.create(
            provideAppStorageProvider,
            provideAppEventBusProvider,
            provideAnalyticsDispatcherProvider);
    // Must be assigned before conversationNotificationPresenterProvider, which captures it in
    // order to inject fields into each presenter it constructs; passing it null would leave those
    // fields unset.
    this.conversationNotificationPresenterMembersInjector =
        ConversationNotificationPresenter_MembersInjector.create(
            provideAnalyticsDispatcherProvider);
    // Scoped: every presenter shares one image retriever.
    this.provideImageRetriverProvider =
        DoubleCheck.provider(
            GcmIntentServiceModule_ProvideImageRetriverFactory.create(
                builder.gcmIntentServiceModule));
    this.conversationNotificationPresenterProvider =
        ConversationNotificationPresenter_Factory.create(
            conversationNotificationPresenterMembersInjector,
            provideApplicationContextProvider,
            provideImageRetriverProvider,
            provideConfigurationSetProvider);
    // notificationBadgeCountHandlerProvider must already be set, because this handler captures it.
    this.gcmConversationNotificationHandlerProvider =
        GcmConversationNotificationHandler_Factory.create(
            notificationBadgeCountHandlerProvider,
            conversationNotificationPresenterProvider,
            provideAnalyticsDispatcherProvider,
            provideAppStorageProvider);
    // Chain order matters here: the properties feed the request handler, which feeds the GCM
    // access handler.
    this.screenShareNotificationPropertiesProvider =
        ScreenShareNotificationProperties_Factory.create(
            provideConfigurationSetProvider,
            provideApplicationContextProvider,
            providePartnerBrandIdManagerProvider);
    this.screenShareRequestHandlerProvider =
        ScreenShareRequestHandler_Factory.create(
            screenShareNotificationPropertiesProvider,
            provideConfigurationSetProvider,
            provideAppStorageProvider,
            provideApplicationContextProvider);
    this.gcmScreenShareAccessHandlerProvider =
        GcmScreenShareAccessHandler_Factory.create(screenShareRequestHandlerProvider);
    // Assigned before the collect-telemetry handler that wraps it.
    this.telemetryCollectionAndSendingProvider =
        TelemetryCollectionAndSending_Factory.create(
            TelemetryCollectionServiceAdapter_Factory.create());
    this.collectTelemetryExternalRequestHandlerProvider =
        CollectTelemetryExternalRequestHandler_Factory.create(
            telemetryCollectionAndSendingProvider);
    // The request handler collection comes from the testing module. It receives the battery-sample
    // handler, built through a fresh factory inline, followed by the telemetry handler.
    this.provideRequestHandlersProvider =
        TestingModule_ProvideRequestHandlersFactory.create(
            builder.testingModule,
            CollectBatterySampleExternalRequestHandler_Factory.create(),
            collectTelemetryExternalRequestHandlerProvider);
    // Unscoped: each facade asks the testing module for its handlers again.
    this.externalRequestsFacadeProvider =
        ExternalRequestsFacade_Factory.create(provideRequestHandlersProvider);
    this.telemetryExternalGcmRequestHandlerProvider =
        TelemetryExternalGcmRequestHandler_Factory.create(
            externalRequestsFacadeProvider, provideApplicationContextProvider);
  }
}
