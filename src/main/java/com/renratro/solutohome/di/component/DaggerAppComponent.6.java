package com.renratro.solutohome.di.component;
import com.renratro.configuration.ConfigurationStream;
import com.renratro.permissions.AdminPermission;
import com.renratro.permissions.AdminPermission_Factory;
import com.renratro.solutohome.AppUpdatedReceiver;
import com.renratro.solutohome.AppUpdatedReceiver_MembersInjector;
import com.renratro.solutohome.BluetoothStateChangedReceiver;
import com.renratro.solutohome.BluetoothStateChangedReceiver_MembersInjector;
import com.renratro.solutohome.BootReceiver;
import com.renratro.solutohome.BootReceiver_MembersInjector;
import com.renratro.solutohome.IvrNotificationResponseApi.IvrNotificationResponseModule_ProvideNotificationResponseApiFactory;
import com.renratro.solutohome.IvrNotificationResponseApi.IvrRedirectHandler_Factory;
import com.renratro.solutohome.PowerConnectedReceiver_MembersInjector;
import com.renratro.solutohome.PowerDisconnectedReceiver_MembersInjector;
import com.renratro.solutohome.applications.ApplicationChangeListener;
import com.renratro.solutohome.applications.ApplicationChangeListener_MembersInjector;
import com.renratro.solutohome.applications.GcmInstallAppNotificationHandler;
import com.renratro.solutohome.applications.GcmInstallAppNotificationHandler_Factory;
import com.renratro.solutohome.applications.GcmUninstallAppNotificationHandler_Factory;
import com.renratro.solutohome.applications.GcmUninstallAppNotificationHandler_MembersInjector;
import com.renratro.solutohome.audit.crashlytics.CrashlyticsAppender;
import com.renratro.solutohome.audit.crashlytics.CrashlyticsAppender_Factory;
import com.renratro.solutohome.audit.loggingApi.LoggingEventParser_Factory;
import com.renratro.solutohome.authentication.AppStorageRegistrationStore;
import com.renratro.solutohome.authentication.AuthenticationEventsBusListener;
import com.renratro.solutohome.authentication.AuthenticationEventsBusListener_Factory;
import com.renratro.solutohome.authentication.AuthenticationStatus;
import com.renratro.solutohome.authentication.OkHttpCertPin;
import com.renratro.solutohome.authentication.RegisterDeviceAuthenticationHandler_Factory;
import com.renratro.solutohome.configuration.collect.CollectAgentConfigurationsHandler;
import com.renratro.solutohome.configuration.collect.CollectAgentConfigurationsHandler_Factory;
import com.renratro.solutohome.configuration.collect.CollectAgentConfigurationsHandler_MembersInjector;
import com.renratro.solutohome.configuration.refresh.AgentConfigurationChangeListener;
import com.renratro.solutohome.configuration.refresh.AgentConfigurationChangeListener_Factory;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.configuration.refresh.RefreshConfigurationNotificationHandler_Factory;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationHandler;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationHandler_Factory;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationPresenter;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationPresenter_Factory;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationReceiver;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationReceiver_MembersInjector;
import com.renratro.solutohome.contactSupport.call.ConnectivityChangeDuringVoipHandler;
import com.renratro.solutohome.contactSupport.call.ConnectivityChangeDuringVoipHandler_Factory;
import com.renratro.solutohome.contactSupport.call.ConnectivityChangeDuringVoipReceiver;
import com.renratro.solutohome.contactSupport.call.ConnectivityChangeDuringVoipReceiver_MembersInjector;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationHandler;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationHandler_Factory;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationPresenter;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationPresenter_Factory;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationReceiver;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationReceiver_MembersInjector;
import com.renratro.solutohome.contactSupport.contactSupportNotifications.PendingIntentGetter_Factory;
import com.renratro.solutohome.content.ContentReactWebViewManager;
import com.renratro.solutohome.content.ContentReactWebViewManager_Factory;
import com.renratro.solutohome.content.ContentWebViewPackage;
import com.renratro.solutohome.content.ContentWebViewPackage_Factory;
import com.renratro.solutohome.conversation.ConversationBroadcastReceiver;
import com.renratro.solutohome.conversation.ConversationBroadcastReceiver_MembersInjector;
import com.renratro.solutohome.conversation.GcmConversationNotificationHandler;
import com.renratro.solutohome.di.modules.AppModule_ProvideApplicationFactory;
import com.renratro.solutohome.di.modules.AppModule_ProvideBootstrappersFactory;
import com.renratro.solutohome.di.modules.AppModule_ProvideFeatureLifecycleTriggersInitializerFactory;
import com.renratro.solutohome.di.modules.AppModule_ProvideLogInitializerFactory;
import com.renratro.solutohome.di.modules.AppModule_ProvideNotificationChannelsInitializerFactory;
import com.renratro.solutohome.di.modules.AppModule_ProvideDramelinHomeAppActivityLifecycleCallbacksFactory;
import com.renratro.solutohome.di.modules.DeviceRegistrationModule_ProvideReceiverEnablerFactory;
import com.renratro.solutohome.di.modules.FeatureLifeCycleTriggerModule_ProvideFeatureLifecycleTriggersFactory;
import com.renratro.solutohome.di.modules.GcmIntentServiceModule_ProvideCanceledRequestHandlersFactory;
import com.renratro.solutohome.di.modules.GcmIntentServiceModule_ProvideExpiredRequestHandlersFactory;
import com.renratro.solutohome.di.modules.GcmIntentServiceModule_ProvideHandlersFactory;
import com.renratro.solutohome.di.modules.LogModule_ProvideEnvironmentContextFactory;
import com.renratro.solutohome.di.modules.LogModule_ProvideLoggingApiAppenderFactory;
import com.renratro.solutohome.di.modules.LogModule_ProvideLoggingApiFactory;
import com.renratro.solutohome.di.modules.LogModule_ProvidePIISanitizerFactory;
import com.renratro.solutohome.di.modules.LogModule_ProvideStackTraceRemovalConfigurationFactory;
import com.renratro.solutohome.di.modules.OkHttpModule_ProvidesOkHttpCertPinFactory;
import com.renratro.solutohome.di.modules.ReactNativeModule_ProvidesDefaultReactNativeHostFactory;
import com.renratro.solutohome.di.modules.ReactNativeModule_ProvidesNotificationsReactNativeHostFactory;
import com.renratro.solutohome.di.modules.RestAdaptersModule_ProvideFriendlyNameApiFactory;
import com.renratro.solutohome.di.modules.TelemetryModule_ProvideRepeatingAlarmSchedulerFactory;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.featureLifecycleTriggers.AccountDetailsServiceLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.AccountDetailsServiceLifecycleTrigger_Factory;
import com.renratro.solutohome.featureLifecycleTriggers.AppUpdatedFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.AppUpdatedFeatureLifecycleTrigger_Factory;
import com.renratro.solutohome.featureLifecycleTriggers.BatterySamplesCollectionActions;
import com.renratro.solutohome.featureLifecycleTriggers.BatterySamplesCollectionActions_Factory;
import com.renratro.solutohome.featureLifecycleTriggers.CollectBatterySampleFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.CollectBatterySampleFeatureLifecycleTrigger_Factory;
import com.renratro.solutohome.featureLifecycleTriggers.DeviceGetStartedFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.DeviceGetStartedFeatureLifecycleTrigger_Factory;
import com.renratro.solutohome.featureLifecycleTriggers.DeviceRegistrationFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.DeviceRegistrationFeatureLifecycleTrigger_Factory;
import com.renratro.solutohome.featureLifecycleTriggers.DisableAdminLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.DisableAdminLifecycleTrigger_Factory;
import com.renratro.solutohome.featureLifecycleTriggers.PushNotificationIdUpdateFeatureLifecycleTrigger_Factory;
import com.renratro.solutohome.featureLifecycleTriggers.SendTelemetryFeatureLifecycleTrigger_Factory;
import com.renratro.solutohome.friendlyName.FriendlyNameGetter;
import com.renratro.solutohome.friendlyName.FriendlyNameGetter_Factory;
import com.renratro.solutohome.friendlyName.FriendlyNameListener;
import com.renratro.solutohome.friendlyName.FriendlyNameListener_Factory;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.gcm.AppForegroundChecker_Factory;
import com.renratro.solutohome.gcm.GcmIntentService;
import com.renratro.solutohome.gcm.GcmIntentService_MembersInjector;
import com.renratro.solutohome.gcm.InstanceIDUpdateListenerService_MembersInjector;
import com.renratro.solutohome.gcm.handlers.DeviceSecretHandler;
import com.renratro.solutohome.gcm.handlers.GcmValidationRequestHandler_Factory;
import com.renratro.solutohome.jobExecution.JobSchedulerService_MembersInjector;
import com.renratro.solutohome.nativeModules.NativeModulesPackage_Factory;
import com.renratro.solutohome.nativeModules.NotificationsNativeModulesPackage_Factory;
import com.renratro.solutohome.network.ConnectivityInfoFetcher_Factory;
import com.renratro.solutohome.openApp.GcmOpenAppNotificationHandler;
import com.renratro.solutohome.openApp.GcmOpenAppNotificationHandler_Factory;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxCancelNotificationHandler_Factory;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationHandler_Factory;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationPresenter_Factory;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationReceiver_MembersInjector;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageCancelNotificationHandler_Factory;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationHandler_Factory;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationPresenter_Factory;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationReceiver_MembersInjector;
import com.renratro.solutohome.registration.ConnectivityChangeReceiverForRegistrationDecider;
import com.renratro.solutohome.registration.ConnectivityChangeReceiverForRegistrationDecider_Factory;
import com.renratro.solutohome.registration.ConnectivityChangeReceiverForRegistrationRetry;
import com.renratro.solutohome.registration.ConnectivityChangeReceiverForRegistrationRetry_MembersInjector;
import com.renratro.solutohome.registration.GcmForceSendRegistrationInfoRequestHandler;
import com.renratro.solutohome.registration.GcmForceSendRegistrationInfoRequestHandler_Factory;
import com.renratro.solutohome.registration.GcmLifetimeSynchronizer;
import com.renratro.solutohome.registration.GcmPushNotificationRegisteredHandler_Factory;
import com.renratro.solutohome.remoteNavigation.GcmRemoteSwitchToAppNotificationHandler_Factory;
import com.renratro.solutohome.screenshare.RNScreenShare.ScreenSharePackage_Factory;
import com.renratro.solutohome.sendLink.GcmSendLinkNotificationHandler_Factory;
import com.renratro.solutohome.sendQuiz.GcmSendQuizNotificationHandler_Factory;
import com.renratro.solutohome.sendText.GcmSendTextNotificationHandler_Factory;
import com.renratro.solutohome.setupSession.GcmSetupSessionNotificationHandler_Factory;
import com.renratro.solutohome.telemetry.batterySamples.BatterySamplesAggregatorService;
import com.renratro.solutohome.telemetry.batterySamples.BatterySamplesAggregatorService_MembersInjector;
import com.renratro.solutohome.telemetry.broadcastReceivers.SendStorageTelemetryWhenStoragePermissionStateHasChanged_MembersInjector;
import com.renratro.solutohome.telemetry.broadcastReceivers.SendTimezoneTelemetryWhenTimezoneHasChanged_MembersInjector;
import com.renratro.solutohome.telemetry.broadcastReceivers.SendWifiTelemetryWhenConnectivityStateHasChanged_MembersInjector;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionServiceAdapter_Factory;
import com.renratro.solutohome.telemetry.periodic.TelemetryPeriodicCollectionDisabler_Factory;
import com.renratro.solutohome.telemetry.periodic.TelemetryPeriodicCollectionScheduler_Factory;
import com.renratro.solutohome.telemetry.periodic.batterysampling.PeriodicBatterySamplingScheduler_Factory;
import com.renratro.solutohome.telemetry.telemetriesRetriever.RNTelemetriesRetrieverPackage_Factory;
import com.renratro.solutohome.util.BridgeServicesInitializer;
import com.renratro.solutohome.util.NotificationsProvider_Factory;
import com.renratro.solutohome.util.PersistentChangeDetector_Factory;
import com.renratro.solutohome.util.ReactNativeCurrentSceneNameProxy_Factory;
import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatteryChangedIntentToBatteryStatusItemConverter_Factory;
import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatterySamplesRepository;
import com.renratro.telemetrycollection.collectors.locale.LocaleSupportService;
import com.renratro.telemetrycollection.configuration.TelemetryConfigurationsRepository_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Holds every Provider and MembersInjector of the app graph, one field per binding. A Provider
 * wrapped in DoubleCheck.provider hands out a single lazily created instance for the life of this
 * component. An unwrapped factory builds a fresh object on every get().
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<OkHttpCertPin> ProvidesOkHttpCertPinProvider;
  private Provider<AccountDetailsServiceLifecycleTrigger> accountDetailsServiceLifecycleTriggerProvider;
  private Provider<AdminPermission> adminPermissionProvider;
  private Provider<AgentConfigurationChangeListener> agentConfigurationChangeListenerProvider;
  private Provider<AppForegroundChecker> appForegroundCheckerProvider;
  private Provider<AppStorageRegistrationStore> appStorageRegistrationStoreProvider;
  private Provider<AppUpdatedFeatureLifecycleTrigger> appUpdatedFeatureLifecycleTriggerProvider;
  private MembersInjector<AppUpdatedReceiver> appUpdatedReceiverMembersInjector;
  private MembersInjector<ApplicationChangeListener> applicationChangeListenerMembersInjector;
  private Provider<AsyncChatNotificationHandler> asyncChatNotificationHandlerProvider;
  private Provider<AsyncChatNotificationPresenter> asyncChatNotificationPresenterProvider;
  private MembersInjector<AsyncChatNotificationReceiver> asyncChatNotificationReceiverMembersInjector;
  private Provider<AuthenticationEventsBusListener> authenticationEventsBusListenerProvider;
  private Provider<AuthenticationStatus> authenticationStatusProvider;
  private MembersInjector<BatterySamplesAggregatorService> batterySamplesAggregatorServiceMembersInjector;
  private Provider<BatterySamplesCollectionActions> batterySamplesCollectionActionsProvider;
  private Provider<BatterySamplesRepository> batterySamplesRepositoryProvider;
  private MembersInjector<BluetoothStateChangedReceiver> bluetoothStateChangedReceiverMembersInjector;
  private MembersInjector<BootReceiver> bootReceiverMembersInjector;
  private Provider<BridgeServicesInitializer> bridgeServicesInitializerProvider;
  private Provider<ChatNotificationHandler> chatNotificationHandlerProvider;
  private Provider<ChatNotificationPresenter> chatNotificationPresenterProvider;
  private MembersInjector<ChatNotificationReceiver> chatNotificationReceiverMembersInjector;
  private MembersInjector<CollectAgentConfigurationsHandler> collectAgentConfigurationsHandlerMembersInjector;
  private Provider<CollectAgentConfigurationsHandler> collectAgentConfigurationsHandlerProvider;
  private Provider<CollectBatterySampleFeatureLifecycleTrigger> collectBatterySampleFeatureLifecycleTriggerProvider;
  private Provider<ConfigurationRefresher> configurationRefresherProvider;
  private Provider<ConfigurationStream> configurationStreamProvider;
  private Provider<ConnectivityChangeDuringVoipHandler> connectivityChangeDuringVoipHandlerProvider;
  private MembersInjector<ConnectivityChangeDuringVoipReceiver> connectivityChangeDuringVoipReceiverMembersInjector;
  private Provider<ConnectivityChangeReceiverForRegistrationDecider> connectivityChangeReceiverForRegistrationDeciderProvider;
  private MembersInjector<ConnectivityChangeReceiverForRegistrationRetry> connectivityChangeReceiverForRegistrationRetryMembersInjector;
  private Provider<ContentReactWebViewManager> contentReactWebViewManagerProvider;
  private Provider<ContentWebViewPackage> contentWebViewPackageProvider;
  private MembersInjector<ConversationBroadcastReceiver> conversationBroadcastReceiverMembersInjector;
  private Provider<CrashlyticsAppender> crashlyticsAppenderProvider;
  private Provider<DeviceGetStartedFeatureLifecycleTrigger> deviceGetStartedFeatureLifecycleTriggerProvider;
  private Provider<DeviceRegistrationFeatureLifecycleTrigger> deviceRegistrationFeatureLifecycleTriggerProvider;
  private Provider<DeviceSecretHandler> deviceSecretHandlerProvider;
  private Provider<DisableAdminLifecycleTrigger> disableAdminLifecycleTriggerProvider;
  private Provider<EventBus> eventBusProvider;
  /**
   * This binding is for com.renratro.solutohome.EventBus, a different type from the imported
   * com.renratro.solutohome.eventBus.EventBus held in eventBusProvider. Passing one in place of the
   * other changes which bus a consumer talks to.
   */
  private Provider<com.renratro.solutohome.EventBus> eventBusProvider2;
  private Provider<FriendlyNameGetter> friendlyNameGetterProvider;
  private Provider<FriendlyNameListener> friendlyNameListenerProvider;
  private Provider<GcmConversationNotificationHandler> gcmConversationNotificationHandlerProvider;
  private Provider<GcmForceSendRegistrationInfoRequestHandler> gcmForceSendRegistrationInfoRequestHandlerProvider;
  private Provider<GcmInstallAppNotificationHandler> gcmInstallAppNotificationHandlerProvider;
  private MembersInjector<GcmIntentService> gcmIntentServiceMembersInjector;
  private Provider<GcmLifetimeSynchronizer> gcmLifetimeSynchronizerProvider;
  private Provider<GcmOpenAppNotificationHandler> gcmOpenAppNotificationHandlerProvider;
  private Provider<LocaleSupportService> localeSupportServiceProvider;

  // Third stage of the component's provider graph setup, run with the builder's modules.
  private void initialize3(final Builder builder) {
    // configurationRefresherProvider and eventBusProvider2 are read here, so they must be set in
    // an earlier stage. This provider must be assigned before provideHandlersProvider captures it
    // further down.
    this.refreshConfigurationNotificationHandlerProvider =
        RefreshConfigurationNotificationHandler_Factory.create(
            this.configurationRefresherProvider, this.eventBusProvider2);

    // The members injector is created first because the factory on the next statement takes it as
    // its only argument. Objects from that factory get their configuration set, app storage and
    // telemetry listener fields filled by this injector.
    this.collectAgentConfigurationsHandlerMembersInjector =
        CollectAgentConfigurationsHandler_MembersInjector.create(
            this.provideConfigurationSetProvider,
            this.provideAppStorageProvider,
            this.provideTelemetryListenerApiProvider);
    this.collectAgentConfigurationsHandlerProvider =
        CollectAgentConfigurationsHandler_Factory.create(
            this.collectAgentConfigurationsHandlerMembersInjector);
    this.gcmInstallAppNotificationHandlerProvider =
        GcmInstallAppNotificationHandler_Factory.create(this.provideApplicationContextProvider);
    this.gcmSendLinkNotificationHandlerProvider =
        GcmSendLinkNotificationHandler_Factory.create(
            this.provideApplicationContextProvider, this.provideAnalyticsDispatcherProvider);
    this.gcmSendQuizNotificationHandlerProvider =
        GcmSendQuizNotificationHandler_Factory.create(
            this.provideApplicationContextProvider, this.provideAnalyticsDispatcherProvider);
    this.gcmUninstallAppNotificationHandlerMembersInjector =
        GcmUninstallAppNotificationHandler_MembersInjector.create(
            this.provideApplicationContextProvider);
    // The uninstall handler is built from its members injector, like
    // CollectAgentConfigurationsHandler, so the injector must be assigned just above.
    this.gcmUninstallAppNotificationHandlerProvider =
        GcmUninstallAppNotificationHandler_Factory.create(
            this.gcmUninstallAppNotificationHandlerMembersInjector);
    this.gcmValidationRequestHandlerProvider =
        GcmValidationRequestHandler_Factory.create(
            this.provideApplicationContextProvider,
            this.provideAnalyticsDispatcherProvider,
            this.provideJobExecutorProvider);
    // gcmLifetimeSynchronizerProvider is read here but not assigned in this method, so an earlier
    // stage must set it.
    this.gcmPushNotificationRegisteredHandlerProvider =
        GcmPushNotificationRegisteredHandler_Factory.create(
            this.provideAppStorageProvider,
            this.provideAnalyticsDispatcherProvider,
            this.gcmLifetimeSynchronizerProvider);
    this.gcmForceSendRegistrationInfoRequestHandlerProvider =
        GcmForceSendRegistrationInfoRequestHandler_Factory.create(
            this.provideAppEventBusProvider);
    this.gcmOpenAppNotificationHandlerProvider =
        GcmOpenAppNotificationHandler_Factory.create(
            this.provideApplicationContextProvider, this.provideAnalyticsDispatcherProvider);
    this.gcmSetupSessionNotificationHandlerProvider =
        GcmSetupSessionNotificationHandler_Factory.create(
            this.provideApplicationContextProvider, this.provideAnalyticsDispatcherProvider);
    this.gcmSendTextNotificationHandlerProvider =
        GcmSendTextNotificationHandler_Factory.create(
            this.provideApplicationContextProvider, this.provideAnalyticsDispatcherProvider);
    this.gcmRemoteSwitchToAppNotificationHandlerProvider =
        GcmRemoteSwitchToAppNotificationHandler_Factory.create(
            this.provideApplicationContextProvider, this.provideAnalyticsDispatcherProvider);
    // Not scoped: each get() builds a new AppForegroundChecker. Every notification handler and
    // receiver below holds this same Provider, not a shared instance.
    this.appForegroundCheckerProvider =
        AppForegroundChecker_Factory.create(this.provideApplicationContextProvider);
    this.notificationsProvider =
        NotificationsProvider_Factory.create(this.provideNotificationManagerProvider);
    this.pendingIntentGetterProvider =
        PendingIntentGetter_Factory.create(this.provideApplicationContextProvider);
    // The chat presenter takes both the raw NotificationManager provider and
    // notificationsProvider, which wraps that same manager. Both must be assigned above this
    // point, and they are.
    this.chatNotificationPresenterProvider =
        ChatNotificationPresenter_Factory.create(
            this.provideApplicationContextProvider,
            this.provideConfigurationSetProvider,
            this.provideNotificationManagerProvider,
            this.notificationsProvider,
            this.pendingIntentGetterProvider);
    // notificationBadgeCountHandlerProvider is read by this and the other notification handlers
    // but is never assigned in this method. It has to come from an earlier stage.
    this.chatNotificationHandlerProvider =
        ChatNotificationHandler_Factory.create(
            this.appForegroundCheckerProvider,
            this.chatNotificationPresenterProvider,
            this.notificationBadgeCountHandlerProvider,
            this.provideAnalyticsDispatcherProvider);
    this.asyncChatNotificationPresenterProvider =
        AsyncChatNotificationPresenter_Factory.create(
            this.provideApplicationContextProvider,
            this.provideNotificationManagerProvider,
            this.notificationsProvider,
            this.pendingIntentGetterProvider);
    // ReactNativeCurrentSceneNameProxy_Factory.create() is built inline, so this handler does not
    // share a component-held provider for it. AsyncChatNotificationReceiver builds its own inline
    // provider the same way.
    this.asyncChatNotificationHandlerProvider =
        AsyncChatNotificationHandler_Factory.create(
            this.appForegroundCheckerProvider,
            this.asyncChatNotificationPresenterProvider,
            this.notificationBadgeCountHandlerProvider,
            this.provideAnalyticsDispatcherProvider,
            ReactNativeCurrentSceneNameProxy_Factory.create());
    this.registerDeviceAuthenticationHandlerProvider =
        RegisterDeviceAuthenticationHandler_Factory.create(
            this.provideJobExecutorProvider,
            this.appStorageRegistrationStoreProvider,
            this.provideKeyStoreWrapperProvider);
    // The prefilled omnibox presenter Provider feeds both the notification handler and the cancel
    // handler below. It is unscoped, so each handler gets its own presenter instance when it is
    // built.
    this.prefilledOmniboxNotificationPresenterProvider =
        PrefilledOmniboxNotificationPresenter_Factory.create(
            this.provideApplicationContextProvider,
            this.provideNotificationManagerProvider,
            this.pendingIntentGetterProvider);
    this.prefilledOmniboxNotificationHandlerProvider =
        PrefilledOmniboxNotificationHandler_Factory.create(
            this.appForegroundCheckerProvider,
            this.prefilledOmniboxNotificationPresenterProvider,
            this.notificationBadgeCountHandlerProvider,
            this.provideConfigurationSetProvider,
            this.provideAnalyticsDispatcherProvider);
    // The same pattern as the omnibox presenter: one Provider is shared by the show handler and
    // the cancel handler, with separate instances per get().
    this.pushTimelineMessageNotificationPresenterProvider =
        PushTimelineMessageNotificationPresenter_Factory.create(
            this.provideApplicationContextProvider,
            this.provideNotificationManagerProvider,
            this.pendingIntentGetterProvider);
    this.pushTimelineMessageNotificationHandlerProvider =
        PushTimelineMessageNotificationHandler_Factory.create(
            this.appForegroundCheckerProvider,
            this.pushTimelineMessageNotificationPresenterProvider,
            this.notificationBadgeCountHandlerProvider,
            this.provideConfigurationSetProvider,
            this.provideAnalyticsDispatcherProvider);
    // Every handler this call lists must already be assigned, including
    // deviceSecretHandlerProvider, gcmConversationNotificationHandlerProvider,
    // gcmScreenShareAccessHandlerProvider and telemetryExternalGcmRequestHandlerProvider from
    // earlier stages. A handler added to the module method needs a matching provider assigned
    // above this line. How the handlers are combined or ordered is decided inside
    // GcmIntentServiceModule.
    this.provideHandlersProvider =
        GcmIntentServiceModule_ProvideHandlersFactory.create(
            builder.gcmIntentServiceModule,
            this.deviceSecretHandlerProvider,
            this.gcmConversationNotificationHandlerProvider,
            this.gcmScreenShareAccessHandlerProvider,
            this.telemetryExternalGcmRequestHandlerProvider,
            this.refreshConfigurationNotificationHandlerProvider,
            this.collectAgentConfigurationsHandlerProvider,
            this.gcmInstallAppNotificationHandlerProvider,
            this.gcmSendLinkNotificationHandlerProvider,
            this.gcmSendQuizNotificationHandlerProvider,
            this.gcmUninstallAppNotificationHandlerProvider,
            this.gcmValidationRequestHandlerProvider,
            this.gcmPushNotificationRegisteredHandlerProvider,
            this.gcmForceSendRegistrationInfoRequestHandlerProvider,
            this.gcmOpenAppNotificationHandlerProvider,
            this.gcmSetupSessionNotificationHandlerProvider,
            this.gcmSendTextNotificationHandlerProvider,
            this.gcmRemoteSwitchToAppNotificationHandlerProvider,
            this.chatNotificationHandlerProvider,
            this.asyncChatNotificationHandlerProvider,
            this.registerDeviceAuthenticationHandlerProvider,
            this.prefilledOmniboxNotificationHandlerProvider,
            this.pushTimelineMessageNotificationHandlerProvider);
    // Only the conversation and validation handlers are registered for expired requests. They are
    // the same Provider objects passed to the main handler set, not separate bindings.
    this.provideExpiredRequestHandlersProvider =
        GcmIntentServiceModule_ProvideExpiredRequestHandlersFactory.create(
            builder.gcmIntentServiceModule,
            this.gcmConversationNotificationHandlerProvider,
            this.gcmValidationRequestHandlerProvider);
    this.prefilledOmniboxCancelNotificationHandlerProvider =
        PrefilledOmniboxCancelNotificationHandler_Factory.create(
            this.prefilledOmniboxNotificationPresenterProvider,
            this.notificationBadgeCountHandlerProvider,
            this.provideAnalyticsDispatcherProvider);
    this.pushTimelineMessageCancelNotificationHandlerProvider =
        PushTimelineMessageCancelNotificationHandler_Factory.create(
            this.pushTimelineMessageNotificationPresenterProvider,
            this.notificationBadgeCountHandlerProvider,
            this.provideAnalyticsDispatcherProvider);
    // Both cancel-handler providers are assigned just above, which this call requires.
    this.provideCanceledRequestHandlersProvider =
        GcmIntentServiceModule_ProvideCanceledRequestHandlersFactory.create(
            builder.gcmIntentServiceModule,
            this.prefilledOmniboxCancelNotificationHandlerProvider,
            this.pushTimelineMessageCancelNotificationHandlerProvider);
    // Needs the three handler-set providers built above, so it must come after all of them.
    this.gcmIntentServiceMembersInjector =
        GcmIntentService_MembersInjector.create(
            this.provideHandlersProvider,
            this.provideExpiredRequestHandlersProvider,
            this.provideCanceledRequestHandlersProvider,
            this.provideAppStorageProvider);
    this.instanceIDUpdateListenerServiceMembersInjector =
        InstanceIDUpdateListenerService_MembersInjector.create(
            this.provideAppStorageProvider, this.provideAppEventBusProvider);
    // The converter factory is created inline, while batterySamplesRepositoryProvider must come
    // from an earlier stage.
    this.batterySamplesAggregatorServiceMembersInjector =
        BatterySamplesAggregatorService_MembersInjector.create(
            BatteryChangedIntentToBatteryStatusItemConverter_Factory.create(),
            this.batterySamplesRepositoryProvider);
    this.jobSchedulerServiceMembersInjector =
        JobSchedulerService_MembersInjector.create(this.provideJobManagerProvider);
    // telemetryCollectionAndSendingProvider is read by several injectors here and by
    // SendTelemetryFeatureLifecycleTrigger. It is not assigned in this method, so it must be set
    // earlier.
    this.sendStorageTelemetryWhenStoragePermissionStateHasChangedMembersInjector =
        SendStorageTelemetryWhenStoragePermissionStateHasChanged_MembersInjector.create(
            this.provideConfigurationSetProvider, this.telemetryCollectionAndSendingProvider);
    this.sendTimezoneTelemetryWhenTimezoneHasChangedMembersInjector =
        SendTimezoneTelemetryWhenTimezoneHasChanged_MembersInjector.create(
            this.provideConfigurationSetProvider, this.telemetryCollectionAndSendingProvider);
    this.sendWifiTelemetryWhenConnectivityStateHasChangedMembersInjector =
        SendWifiTelemetryWhenConnectivityStateHasChanged_MembersInjector.create(
            this.provideAppStorageProvider, this.telemetryCollectionAndSendingProvider);
    this.appUpdatedReceiverMembersInjector =
        AppUpdatedReceiver_MembersInjector.create(this.provideAppEventBusProvider);
    this.bluetoothStateChangedReceiverMembersInjector =
        BluetoothStateChangedReceiver_MembersInjector.create(this.provideAppEventBusProvider);
    this.bootReceiverMembersInjector =
        BootReceiver_MembersInjector.create(
            this.provideAppEventBusProvider, this.configurationRefresherProvider);
    this.connectivityChangeDuringVoipHandlerProvider =
        ConnectivityChangeDuringVoipHandler_Factory.create(
            this.provideAnalyticsDispatcherProvider);
    this.connectivityChangeDuringVoipReceiverMembersInjector =
        ConnectivityChangeDuringVoipReceiver_MembersInjector.create(
            this.connectivityChangeDuringVoipHandlerProvider,
            ConnectivityInfoFetcher_Factory.create());
    // DoubleCheck makes the receiver enabler a single instance per component. The registration
    // decider and anything else holding this Provider see the same enabler.
    this.provideReceiverEnablerProvider =
        DoubleCheck.provider(
            DeviceRegistrationModule_ProvideReceiverEnablerFactory.create(
                builder.deviceRegistrationModule));
    this.connectivityChangeReceiverForRegistrationDeciderProvider =
        ConnectivityChangeReceiverForRegistrationDecider_Factory.create(
            this.provideAppEventBusProvider,
            this.provideAppStorageProvider,
            this.provideReceiverEnablerProvider);
    this.connectivityChangeReceiverForRegistrationRetryMembersInjector =
        ConnectivityChangeReceiverForRegistrationRetry_MembersInjector.create(
            this.connectivityChangeReceiverForRegistrationDeciderProvider);
    this.conversationBroadcastReceiverMembersInjector =
        ConversationBroadcastReceiver_MembersInjector.create(
            this.provideAnalyticsDispatcherProvider);
    this.powerConnectedReceiverMembersInjector =
        PowerConnectedReceiver_MembersInjector.create(this.provideAppEventBusProvider);
    this.powerDisconnectedReceiverMembersInjector =
        PowerDisconnectedReceiver_MembersInjector.create(this.provideAppEventBusProvider);
    this.applicationChangeListenerMembersInjector =
        ApplicationChangeListener_MembersInjector.create(
            this.provideConfigurationSetProvider, this.telemetryCollectionAndSendingProvider);
    // groupNotificationsCancelerProvider is read here and by the async chat receiver. It must be
    // set in an earlier stage.
    this.chatNotificationReceiverMembersInjector =
        ChatNotificationReceiver_MembersInjector.create(
            this.provideAnalyticsDispatcherProvider,
            this.appForegroundCheckerProvider,
            this.groupNotificationsCancelerProvider);
    this.asyncChatNotificationReceiverMembersInjector =
        AsyncChatNotificationReceiver_MembersInjector.create(
            this.provideAnalyticsDispatcherProvider,
            this.appForegroundCheckerProvider,
            this.groupNotificationsCancelerProvider,
            ReactNativeCurrentSceneNameProxy_Factory.create());
    // The IVR response API is unscoped, so each IvrRedirectHandler built gets its own API object
    // from the module. dramelinErrorHandlerProvider and provideDeviceIdProvider come from earlier
    // stages.
    this.provideNotificationResponseApiProvider =
        IvrNotificationResponseModule_ProvideNotificationResponseApiFactory.create(
            builder.ivrNotificationResponseModule,
            this.provideApplicationContextProvider,
            this.dramelinErrorHandlerProvider);
    this.ivrRedirectHandlerProvider =
        IvrRedirectHandler_Factory.create(
            this.provideAnalyticsDispatcherProvider,
            this.provideNotificationResponseApiProvider,
            this.provideDeviceIdProvider);
    this.prefilledOmniboxNotificationReceiverMembersInjector =
        PrefilledOmniboxNotificationReceiver_MembersInjector.create(
            this.provideAnalyticsDispatcherProvider,
            this.appForegroundCheckerProvider,
            this.ivrRedirectHandlerProvider);
    this.pushTimelineMessageNotificationReceiverMembersInjector =
        PushTimelineMessageNotificationReceiver_MembersInjector.create(
            this.provideAnalyticsDispatcherProvider,
            this.appForegroundCheckerProvider,
            this.ivrRedirectHandlerProvider);
    // A single Application instance per component. Both React Native hosts below depend on it, so
    // it must be assigned before them.
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    // A single OkHttpCertPin per component, built from provideTrustKitProvider, which must already
    // be set. Both React Native hosts share this one instance.
    this.ProvidesOkHttpCertPinProvider =
        DoubleCheck.provider(
            OkHttpModule_ProvidesOkHttpCertPinFactory.create(
                builder.okHttpModule, this.provideTrustKitProvider));
    // MembersInjectors.noOp() means no field injection runs on the created
    // ContentReactWebViewManager. Only the configuration set passed to its constructor is
    // supplied.
    this.contentReactWebViewManagerProvider =
        ContentReactWebViewManager_Factory.create(
            MembersInjectors.noOp(), this.provideConfigurationSetProvider);
    this.contentWebViewPackageProvider =
        ContentWebViewPackage_Factory.create(this.contentReactWebViewManagerProvider);
    // localeSupportServiceProvider and providePartnerBrandIdManagerProvider are read here and must
    // come from earlier stages.
    this.nativeModulesPackageProvider =
        NativeModulesPackage_Factory.create(
            this.provideDeviceIdProvider,
            this.localeSupportServiceProvider,
            this.provideConfigurationSetProvider,
            this.provideAppStorageProvider,
            this.providePartnerBrandIdManagerProvider);
    // screenShareRequestHandlerProvider, lockScreenTelemetryCollectorProvider and
    // wifiSettingsRetrieverProvider, used here and in the next statement, must come from earlier
    // stages.
    this.screenSharePackageProvider =
        ScreenSharePackage_Factory.create(
            this.provideConfigurationSetProvider,
            this.eventBusProvider2,
            this.screenShareRequestHandlerProvider,
            this.providePartnerBrandIdManagerProvider);
    this.rNTelemetriesRetrieverPackageProvider =
        RNTelemetriesRetrieverPackage_Factory.create(
            this.lockScreenTelemetryCollectorProvider, this.wifiSettingsRetrieverProvider);
    // The default host is a component-wide single instance. It is built lazily on the first get(),
    // from the packages assigned just above. Every package provider and
    // bridgeServicesInitializerProvider must therefore be set before this line.
    this.providesDefaultReactNativeHostProvider =
        DoubleCheck.provider(
            ReactNativeModule_ProvidesDefaultReactNativeHostFactory.create(
                builder.reactNativeModule,
                this.provideApplicationProvider,
                this.ProvidesOkHttpCertPinProvider,
                this.contentWebViewPackageProvider,
                this.nativeModulesPackageProvider,
                this.screenSharePackageProvider,
                this.rNTelemetriesRetrieverPackageProvider,
                this.bridgeServicesInitializerProvider));
    // A second, separate single-instance host. It uses the notifications package instead of the
    // screen share and telemetry packages. It shares the application and cert pin singletons with
    // the default host, but its package providers are unscoped, so it gets its own package
    // objects.
    this.providesNotificationsReactNativeHostProvider =
        DoubleCheck.provider(
            ReactNativeModule_ProvidesNotificationsReactNativeHostFactory.create(
                builder.reactNativeModule,
                this.provideApplicationProvider,
                this.ProvidesOkHttpCertPinProvider,
                this.contentWebViewPackageProvider,
                this.nativeModulesPackageProvider,
                NotificationsNativeModulesPackage_Factory.create(),
                this.bridgeServicesInitializerProvider));
    this.provideDramelinHomeAppActivityLifecycleCallbacksProvider =
        DoubleCheck.provider(
            AppModule_ProvideDramelinHomeAppActivityLifecycleCallbacksFactory.create(
                builder.appModule,
                this.provideAnalyticsDispatcherProvider,
                this.provideAppStorageProvider));
    // Unscoped, so the scheduler, disabler and battery sampling scheduler below each receive their
    // own repeating alarm scheduler from the module.
    this.provideRepeatingAlarmSchedulerProvider =
        TelemetryModule_ProvideRepeatingAlarmSchedulerFactory.create(builder.telemetryModule);
    this.telemetryConfigurationsRepositoryProvider =
        TelemetryConfigurationsRepository_Factory.create(this.provideConfigurationSetProvider);
    this.telemetryPeriodicCollectionSchedulerProvider =
        TelemetryPeriodicCollectionScheduler_Factory.create(
            this.provideRepeatingAlarmSchedulerProvider,
            this.telemetryConfigurationsRepositoryProvider,
            TelemetryCollectionServiceAdapter_Factory.create());
    this.telemetryPeriodicCollectionDisablerProvider =
        TelemetryPeriodicCollectionDisabler_Factory.create(
            this.provideRepeatingAlarmSchedulerProvider,
            TelemetryCollectionServiceAdapter_Factory.create());
    this.persistentChangeDetectorProvider =
        PersistentChangeDetector_Factory.create(this.provideApplicationContextProvider);
    // Every dependency listed here must be set before this line. configurationStreamProvider and
    // telemetryCollectionAndSendingProvider come from earlier stages.
    this.sendTelemetryFeatureLifecycleTriggerProvider =
        SendTelemetryFeatureLifecycleTrigger_Factory.create(
            this.telemetryPeriodicCollectionSchedulerProvider,
            this.telemetryPeriodicCollectionDisablerProvider,
            this.telemetryCollectionAndSendingProvider,
            this.telemetryConfigurationsRepositoryProvider,
            this.provideAppStorageProvider,
            this.configurationStreamProvider,
            this.persistentChangeDetectorProvider,
            this.provideApplicationContextProvider);
    this.deviceGetStartedFeatureLifecycleTriggerProvider =
        DeviceGetStartedFeatureLifecycleTrigger_Factory.create(
            this.provideApplicationContextProvider, this.provideAppStorageProvider);
    // authenticationStatusProvider and provideMonitoringApiProvider come from earlier stages.
    this.deviceRegistrationFeatureLifecycleTriggerProvider =
        DeviceRegistrationFeatureLifecycleTrigger_Factory.create(
            this.provideApplicationContextProvider,
            this.configurationRefresherProvider,
            this.authenticationStatusProvider,
            this.provideMonitoringApiProvider);
    this.pushNotificationIdUpdateFeatureLifecycleTriggerProvider =
        PushNotificationIdUpdateFeatureLifecycleTrigger_Factory.create(
            this.provideApplicationContextProvider, this.provideAppStorageProvider);
    this.accountDetailsServiceLifecycleTriggerProvider =
        AccountDetailsServiceLifecycleTrigger_Factory.create(
            this.provideApplicationContextProvider);
    this.periodicBatterySamplingSchedulerProvider =
        PeriodicBatterySamplingScheduler_Factory.create(
            this.provideRepeatingAlarmSchedulerProvider,
            this.provideConfigurationSetProvider);
    this.batterySamplesCollectionActionsProvider =
        BatterySamplesCollectionActions_Factory.create(
            this.provideApplicationContextProvider,
            this.provideAppStorageProvider,
            this.periodicBatterySamplingSchedulerProvider,
            this.telemetryConfigurationsRepositoryProvider);
    this.collectBatterySampleFeatureLifecycleTriggerProvider =
        CollectBatterySampleFeatureLifecycleTrigger_Factory.create(
            this.batterySamplesCollectionActionsProvider, this.configurationStreamProvider);
    this.appUpdatedFeatureLifecycleTriggerProvider =
        AppUpdatedFeatureLifecycleTrigger_Factory.create(
            this.configurationRefresherProvider,
            this.provideAnalyticsDispatcherProvider,
            this.provideAppStorageProvider);
    // noOp members injection: AdminPermission receives only its constructor arguments.
    this.adminPermissionProvider =
        AdminPermission_Factory.create(
            MembersInjectors.noOp(),
            this.provideApplicationContextProvider,
            this.provideAnalyticsDispatcherProvider);
    this.disableAdminLifecycleTriggerProvider =
        DisableAdminLifecycleTrigger_Factory.create(this.adminPermissionProvider);
    // The trigger collection is a single instance, so all eight trigger objects are created once,
    // on its first get(). Each trigger provider must be assigned above this line, and a new
    // trigger needs both a provider here and a parameter in the module method.
    this.provideFeatureLifecycleTriggersProvider =
        DoubleCheck.provider(
            FeatureLifeCycleTriggerModule_ProvideFeatureLifecycleTriggersFactory.create(
                builder.featureLifeCycleTriggerModule,
                this.sendTelemetryFeatureLifecycleTriggerProvider,
                this.deviceGetStartedFeatureLifecycleTriggerProvider,
                this.deviceRegistrationFeatureLifecycleTriggerProvider,
                this.pushNotificationIdUpdateFeatureLifecycleTriggerProvider,
                this.accountDetailsServiceLifecycleTriggerProvider,
                this.collectBatterySampleFeatureLifecycleTriggerProvider,
                this.appUpdatedFeatureLifecycleTriggerProvider,
                this.disableAdminLifecycleTriggerProvider));
    // Unscoped: each get() builds a new initializer over the same singleton trigger collection.
    this.provideFeatureLifecycleTriggersInitializerProvider =
        AppModule_ProvideFeatureLifecycleTriggersInitializerFactory.create(
            builder.appModule,
            this.provideFeatureLifecycleTriggersProvider,
            this.provideAppEventBusProvider);
    this.provideStackTraceRemovalConfigurationProvider =
        LogModule_ProvideStackTraceRemovalConfigurationFactory.create(
            builder.logModule, this.provideConfigurationSetProvider);
    // noOp members injection: CrashlyticsAppender gets only the stack trace removal configuration.
    this.crashlyticsAppenderProvider =
        CrashlyticsAppender_Factory.create(
            MembersInjectors.noOp(), this.provideStackTraceRemovalConfigurationProvider);
    // A single LoggingApi per component, shared through the singleton appender below.
    this.provideLoggingApiProvider =
        DoubleCheck.provider(
            LogModule_ProvideLoggingApiFactory.create(
                builder.logModule, this.provideConfigurationSetProvider, this.dramelinErrorHandlerProvider));
    this.provideEnvironmentContextProvider =
        LogModule_ProvideEnvironmentContextFactory.create(
            builder.logModule,
            this.provideApplicationContextProvider,
            this.provideAppStorageProvider,
            this.providePartnerBrandIdManagerProvider);
    // mdnProvider comes from an earlier stage. The sanitizer is unscoped, so each
    // LoggingEventParser gets its own.
    this.providePIISanitizerProvider =
        LogModule_ProvidePIISanitizerFactory.create(builder.logModule, this.mdnProvider);
    this.loggingEventParserProvider =
        LoggingEventParser_Factory.create(
            this.provideEnvironmentContextProvider, this.providePIISanitizerProvider);
    // A single appender per component, so the unscoped parser inside it is built only once.
    this.provideLoggingApiAppenderProvider =
        DoubleCheck.provider(
            LogModule_ProvideLoggingApiAppenderFactory.create(
                builder.logModule,
                this.provideLoggingApiProvider,
                this.configurationStreamProvider,
                this.loggingEventParserProvider,
                this.provideConfigurationSetProvider));
    // Unscoped: each get() builds a new initializer. That initializer reuses the singleton logging
    // appender but gets a fresh CrashlyticsAppender.
    this.provideLogInitializerProvider =
        AppModule_ProvideLogInitializerFactory.create(
            builder.appModule,
            this.provideApplicationContextProvider,
            this.crashlyticsAppenderProvider,
            this.provideLoggingApiAppenderProvider,
            this.provideDeviceIdProvider,
            this.provideEnvironmentContextProvider);
    this.authenticationEventsBusListenerProvider =
        AuthenticationEventsBusListener_Factory.create(
            this.provideJobExecutorProvider, this.provideAppStorageProvider);
    // A single friendly-name API per component. restAdapterBuilderProvider must come from an
    // earlier stage.
    this.provideFriendlyNameApiProvider =
        DoubleCheck.provider(
            RestAdaptersModule_ProvideFriendlyNameApiFactory.create(
                builder.restAdaptersModule,
                this.provideApplicationContextProvider,
                this.restAdapterBuilderProvider));
    this.friendlyNameGetterProvider =
        FriendlyNameGetter_Factory.create(
            this.provideFriendlyNameApiProvider, this.provideAppStorageProvider);
    this.friendlyNameListenerProvider =
        FriendlyNameListener_Factory.create(this.friendlyNameGetterProvider);
    this.agentConfigurationChangeListenerProvider =
        AgentConfigurationChangeListener_Factory.create(
            this.provideAnalyticsDispatcherProvider);
    // eventBusProvider here is the eventBus-package bus type, not the one in eventBusProvider2.
    // All three listener providers must be assigned just above.
    this.provideBootstrappersProvider =
        AppModule_ProvideBootstrappersFactory.create(
            builder.appModule,
            this.eventBusProvider,
            this.authenticationEventsBusListenerProvider,
            this.friendlyNameListenerProvider,
            this.agentConfigurationChangeListenerProvider);
    this.provideNotificationChannelsInitializerProvider =
        AppModule_ProvideNotificationChannelsInitializerFactory.create(
            builder.appModule, this.provideApplicationContextProvider);
  }
}
