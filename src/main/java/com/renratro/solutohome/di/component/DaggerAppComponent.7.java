package com.renratro.solutohome.di.component;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.authentication.AuthenticationPayload;
import com.renratro.authentication.AuthenticationRegistrar;
import com.renratro.authentication.AuthenticationRegistrar_Factory;
import com.renratro.authentication.PasswordOAuthTokenRetriever;
import com.renratro.authentication.interfaces.AuthenticationApi;
import com.renratro.authentication.interfaces.RegistrationStore;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.AppUpdatedReceiver;
import com.renratro.solutohome.BluetoothStateChangedReceiver;
import com.renratro.solutohome.BootReceiver;
import com.renratro.solutohome.HomeWidgetProvider;
import com.renratro.solutohome.HomeWidgetProvider_MembersInjector;
import com.renratro.solutohome.HomeWidgetService;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.DramelinHomeAppActivityLifecycleCallbacks;
import com.renratro.solutohome.DramelinHomeApp_MembersInjector;
import com.renratro.solutohome.WidgetActivity;
import com.renratro.solutohome.account.AccountDetailsService;
import com.renratro.solutohome.analytics.AnalyticEventsCache;
import com.renratro.solutohome.analytics.AnalyticsListenerApiWriter;
import com.renratro.solutohome.analytics.WriteAnalyticsJob;
import com.renratro.solutohome.analytics.WriteAnalyticsJob_MembersInjector;
import com.renratro.solutohome.applications.InstallAppService;
import com.renratro.solutohome.audit.monitoring.MonitoringApi;
import com.renratro.solutohome.authentication.AuthenticationModule_ProvideAuthenticationApiFactory;
import com.renratro.solutohome.authentication.AuthenticationStatus;
import com.renratro.solutohome.authentication.CheckAuthenticationStatusJob;
import com.renratro.solutohome.authentication.CheckAuthenticationStatusJob_MembersInjector;
import com.renratro.solutohome.authentication.KeyStoreWrapper;
import com.renratro.solutohome.authentication.OAuthParamsFactory;
import com.renratro.solutohome.authentication.RegisterDeviceAuthentication;
import com.renratro.solutohome.authentication.RegisterDeviceAuthentication_MembersInjector;
import com.renratro.solutohome.authentication.ReportAuthenticationStatusJob;
import com.renratro.solutohome.authentication.ReportAuthenticationStatusJob_MembersInjector;
import com.renratro.solutohome.bootstrap.EventBusListenersInitializer;
import com.renratro.solutohome.bootstrap.FeatureLifecycleTriggersInitializer;
import com.renratro.solutohome.bootstrap.LogInitializer;
import com.renratro.solutohome.bootstrap.NotificationChannelsInitializer;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.contactSupport.call.ConnectivityChangeDuringVoipReceiver;
import com.renratro.solutohome.di.modules.AnalyticsModule_ProvideAnalyticsEventCacheFactory;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.gcm.GcmIntentService;
import com.renratro.solutohome.gcm.InstanceIDUpdateListenerService;
import com.renratro.solutohome.gcm.NotificationRemover;
import com.renratro.solutohome.getStarted.DeviceGetStartedService;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.jobExecution.JobExecutor;
import com.renratro.solutohome.jobExecution.JobSchedulerService;
import com.renratro.solutohome.notifications.NotificationsActivity;
import com.renratro.solutohome.registration.ConnectivityChangeReceiverForRegistrationRetry;
import com.renratro.solutohome.registration.DeviceIdentificationService;
import com.renratro.solutohome.registration.DeviceRegistrationService;
import com.renratro.solutohome.registration.PushNotificationIdUpdateService;
import com.renratro.solutohome.screenshare.ScreenShareActivity;
import com.renratro.solutohome.screenshare.ScreenShareService;
import com.renratro.solutohome.screenshare.notification.ScreenShareNotificationHandler;
import com.renratro.solutohome.telemetry.batterySamples.BatterySamplesAggregatorService;
import com.renratro.solutohome.telemetry.broadcastReceivers.SendStorageTelemetryWhenStoragePermissionStateHasChanged;
import com.renratro.solutohome.telemetry.broadcastReceivers.SendTimezoneTelemetryWhenTimezoneHasChanged;
import com.renratro.solutohome.telemetry.broadcastReceivers.SendWifiTelemetryWhenConnectivityStateHasChanged;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionService;
import com.renratro.solutohome.timeline.MainActivity;
import com.renratro.solutohome.util.NotificationActivity;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.location.CountryCodeService;
import com.datatheorem.android.trustkit.TrustKit;
import com.facebook.react.ReactNativeHost;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements AppComponent by holding one members injector per injectable type and one provider per
 * dependency. Each inject method hands its target to the matching injector field, so that field
 * must be assigned before any component user calls inject.
 */
public final class DaggerAppComponent implements AppComponent {
  private MembersInjector<DramelinHomeApp> dramelinHomeAppMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<NotificationsActivity> notificationsActivityMembersInjector;

  private MembersInjector<ScreenShareActivity> screenShareActivityMembersInjector;

  private MembersInjector<WidgetActivity> widgetActivityMembersInjector;

  private MembersInjector<HomeWidgetProvider> homeWidgetProviderMembersInjector;

  private MembersInjector<NotificationRemover> notificationRemoverMembersInjector;

  private MembersInjector<ScreenShareNotificationHandler>
      screenShareNotificationHandlerMembersInjector;

  private MembersInjector<HomeWidgetService> homeWidgetServiceMembersInjector;

  private MembersInjector<AccountDetailsService> accountDetailsServiceMembersInjector;

  private MembersInjector<DeviceIdentificationService> deviceIdentificationServiceMembersInjector;

  private MembersInjector<DeviceGetStartedService> deviceGetStartedServiceMembersInjector;

  private MembersInjector<DeviceRegistrationService> deviceRegistrationServiceMembersInjector;

  private MembersInjector<ScreenShareService> screenShareServiceMembersInjector;

  private MembersInjector<InstallAppService> installAppServiceMembersInjector;

  private MembersInjector<PushNotificationIdUpdateService>
      pushNotificationIdUpdateServiceMembersInjector;

  private MembersInjector<TelemetryCollectionService> telemetryCollectionServiceMembersInjector;

  private MembersInjector<GcmIntentService> gcmIntentServiceMembersInjector;

  private MembersInjector<InstanceIDUpdateListenerService>
      instanceIDUpdateListenerServiceMembersInjector;

  private MembersInjector<BatterySamplesAggregatorService>
      batterySamplesAggregatorServiceMembersInjector;

  private MembersInjector<SendStorageTelemetryWhenStoragePermissionStateHasChanged>
      sendStorageTelemetryWhenStoragePermissionStateHasChangedMembersInjector;

  private MembersInjector<AppUpdatedReceiver> appUpdatedReceiverMembersInjector;

  private MembersInjector<RegisterDeviceAuthentication> registerDeviceAuthenticationMembersInjector;

  private MembersInjector<CheckAuthenticationStatusJob> checkAuthenticationStatusJobMembersInjector;

  private MembersInjector<ReportAuthenticationStatusJob>
      reportAuthenticationStatusJobMembersInjector;

  private MembersInjector<WriteAnalyticsJob> writeAnalyticsJobMembersInjector;

  private MembersInjector<JobSchedulerService> jobSchedulerServiceMembersInjector;

  /**
   * The provider fields are handed to factories and injectors by reference value. A factory built
   * from a field that is still null keeps that null, even if the field is assigned later.
   */
  private Provider<ReactNativeHost> providesDefaultReactNativeHostProvider;

  private Provider<ReactNativeHost> providesNotificationsReactNativeHostProvider;

  private Provider<AnalyticsDispatcher> provideAnalyticsDispatcherProvider;

  private Provider<DramelinHomeAppActivityLifecycleCallbacks>
      provideDramelinHomeAppActivityLifecycleCallbacksProvider;

  private Provider<PublishSubjectAppEventBus> provideAppEventBusProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<FeatureLifecycleTriggersInitializer>
      provideFeatureLifecycleTriggersInitializerProvider;

  private Provider<LogInitializer> provideLogInitializerProvider;

  private Provider<CountryCodeService> provideCountryCodeServiceProvider;

  private Provider<ConfigurationRefresher> configurationRefresherProvider;

  private Provider<EventBusListenersInitializer> provideBootstrappersProvider;

  private Provider<ConfigurationSet> provideConfigurationSetProvider;

  private Provider<NotificationChannelsInitializer> provideNotificationChannelsInitializerProvider;

  private Provider<TrustKit> provideTrustKitProvider;

  private Provider<DramelinErrorHandler> dramelinErrorHandlerProvider;

  private Provider<AuthenticationApi> provideAuthenticationApiProvider;

  private Provider<AuthenticationPayload> authenticationPayloadProvider;

  private Provider<RegistrationStore> provideRegistrationStoreProvider;

  private Provider<AuthenticationRegistrar> authenticationRegistrarProvider;

  private Provider<DeviceIdProvider> provideDeviceIdProvider;

  private Provider<KeyStoreWrapper> provideKeyStoreWrapperProvider;

  private Provider<AuthenticationStatus> authenticationStatusProvider;

  private Provider<PasswordOAuthTokenRetriever> passwordOAuthTokenRetrieverProvider;

  private Provider<OAuthParamsFactory> oAuthParamsFactoryProvider;

  private Provider<JobExecutor> provideJobExecutorProvider;

  private Provider<MonitoringApi> provideMonitoringApiProvider;

  private Provider<AnalyticsListenerApiWriter> analyticsListenerApiWriterProvider;

  /**
   * This provider is wrapped in DoubleCheck below, so every get on it returns the same cache
   * object for the life of this component.
   */
  private Provider<AnalyticEventsCache> provideAnalyticsEventCacheProvider;

  // Wires the app, widget, authentication and analytics injectors and providers.
  private void initialize4(final Builder builder) {
    // The thirteen providers passed here are read at this moment. They must already have been
    // assigned earlier in initialization, or the app injector keeps nulls and fails when
    // DramelinHomeApp is injected. The argument order must match the parameter order of create;
    // swapping two providers of the same type, such as the two ReactNativeHost providers, would
    // still compile but inject the wrong host.
    this.dramelinHomeAppMembersInjector =
        DramelinHomeApp_MembersInjector.create(
            providesDefaultReactNativeHostProvider,
            providesNotificationsReactNativeHostProvider,
            provideAnalyticsDispatcherProvider,
            provideDramelinHomeAppActivityLifecycleCallbacksProvider,
            provideAppEventBusProvider,
            eventBusProvider,
            provideFeatureLifecycleTriggersInitializerProvider,
            provideLogInitializerProvider,
            provideCountryCodeServiceProvider,
            configurationRefresherProvider,
            provideBootstrappersProvider,
            provideConfigurationSetProvider,
            provideNotificationChannelsInitializerProvider);
    // The widget provider only gets the analytics dispatcher and the configuration set. Both
    // provider fields must be set before this point for the same reason as above.
    this.homeWidgetProviderMembersInjector =
        HomeWidgetProvider_MembersInjector.create(
            provideAnalyticsDispatcherProvider, provideConfigurationSetProvider);
    // This must be assigned before authenticationRegistrarProvider is built two steps below,
    // because the registrar factory captures this field's current value. It is not wrapped in
    // DoubleCheck, so each get may build a new AuthenticationApi from the module, configuration,
    // error handler and TrustKit. It reads builder.authenticationModule, which the builder is
    // expected to have set.
    this.provideAuthenticationApiProvider =
        AuthenticationModule_ProvideAuthenticationApiFactory.create(
            builder.authenticationModule,
            provideConfigurationSetProvider,
            dramelinErrorHandlerProvider,
            provideTrustKitProvider);
    // This depends on provideAuthenticationApiProvider from the previous step and must stay after
    // it. It has no DoubleCheck, so each request creates a registrar.
    this.authenticationRegistrarProvider =
        AuthenticationRegistrar_Factory.create(
            authenticationPayloadProvider,
            provideAuthenticationApiProvider,
            provideRegistrationStoreProvider);
    // This depends on authenticationRegistrarProvider, so it has to stay after the registrar step.
    // Moving it above would capture a null registrar provider.
    this.registerDeviceAuthenticationMembersInjector =
        RegisterDeviceAuthentication_MembersInjector.create(
            authenticationRegistrarProvider,
            provideDeviceIdProvider,
            provideKeyStoreWrapperProvider,
            authenticationStatusProvider);
    // The token retriever, OAuth params, configuration and job executor providers are all read
    // here. Each one must be assigned before this call.
    this.checkAuthenticationStatusJobMembersInjector =
        CheckAuthenticationStatusJob_MembersInjector.create(
            passwordOAuthTokenRetrieverProvider,
            oAuthParamsFactoryProvider,
            provideConfigurationSetProvider,
            provideJobExecutorProvider);
    // The report job needs only the monitoring API provider.
    this.reportAuthenticationStatusJobMembersInjector =
        ReportAuthenticationStatusJob_MembersInjector.create(provideMonitoringApiProvider);
    // DoubleCheck makes the cache a lazily created single instance, so the write job and any other
    // user share the same queued events instead of each getting an empty cache. It reads
    // builder.analyticsModule.
    this.provideAnalyticsEventCacheProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticsEventCacheFactory.create(builder.analyticsModule));
    // This must follow the cache assignment just above, or the write job would receive a null
    // cache provider.
    this.writeAnalyticsJobMembersInjector =
        WriteAnalyticsJob_MembersInjector.create(
            analyticsListenerApiWriterProvider, provideAnalyticsEventCacheProvider);
  }

  @Override
  public void inject(MainActivity target) {
    // Every inject method in this class works the same way: it forwards to a field set during
    // initialization. A call made before that field is set throws NullPointerException.
    DaggerAppComponent.this.mainActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NotificationActivity target) {
    // NotificationActivity has nothing to inject, so a no-op injector is used and no field is kept
    // for it.
    MembersInjectors.<NotificationActivity>noOp().injectMembers(target);
  }

  @Override
  public void inject(NotificationsActivity target) {
    DaggerAppComponent.this.notificationsActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ScreenShareActivity target) {
    DaggerAppComponent.this.screenShareActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(WidgetActivity target) {
    DaggerAppComponent.this.widgetActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NotificationRemover target) {
    DaggerAppComponent.this.notificationRemoverMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ScreenShareNotificationHandler target) {
    DaggerAppComponent.this.screenShareNotificationHandlerMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(HomeWidgetService target) {
    DaggerAppComponent.this.homeWidgetServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AccountDetailsService target) {
    DaggerAppComponent.this.accountDetailsServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(DeviceIdentificationService target) {
    DaggerAppComponent.this.deviceIdentificationServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(DeviceGetStartedService target) {
    DaggerAppComponent.this.deviceGetStartedServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(DeviceRegistrationService target) {
    DaggerAppComponent.this.deviceRegistrationServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ScreenShareService target) {
    DaggerAppComponent.this.screenShareServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InstallAppService target) {
    DaggerAppComponent.this.installAppServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PushNotificationIdUpdateService target) {
    DaggerAppComponent.this.pushNotificationIdUpdateServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TelemetryCollectionService target) {
    DaggerAppComponent.this.telemetryCollectionServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(GcmIntentService target) {
    DaggerAppComponent.this.gcmIntentServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InstanceIDUpdateListenerService target) {
    DaggerAppComponent.this.instanceIDUpdateListenerServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BatterySamplesAggregatorService target) {
    DaggerAppComponent.this.batterySamplesAggregatorServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(JobSchedulerService target) {
    DaggerAppComponent.this.jobSchedulerServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SendStorageTelemetryWhenStoragePermissionStateHasChanged target) {
    // The telemetry receivers below follow the same rule: their injector fields must be assigned
    // before the system delivers a broadcast that calls inject.
    DaggerAppComponent.this
        .sendStorageTelemetryWhenStoragePermissionStateHasChangedMembersInjector
        .injectMembers(target);
  }

  @Override
  public void inject(SendTimezoneTelemetryWhenTimezoneHasChanged target) {
    DaggerAppComponent.this
        .sendTimezoneTelemetryWhenTimezoneHasChangedMembersInjector
        .injectMembers(target);
  }

  @Override
  public void inject(SendWifiTelemetryWhenConnectivityStateHasChanged target) {
    DaggerAppComponent.this
        .sendWifiTelemetryWhenConnectivityStateHasChangedMembersInjector
        .injectMembers(target);
  }

  @Override
  public void inject(AppUpdatedReceiver target) {
    DaggerAppComponent.this.appUpdatedReceiverMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BluetoothStateChangedReceiver target) {
    // Receivers are injected on each delivery, so the same injector instance is reused across
    // broadcasts and must not hold per-call state.
    DaggerAppComponent.this.bluetoothStateChangedReceiverMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BootReceiver target) {
    DaggerAppComponent.this.bootReceiverMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ConnectivityChangeDuringVoipReceiver target) {
    DaggerAppComponent.this.connectivityChangeDuringVoipReceiverMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ConnectivityChangeReceiverForRegistrationRetry target) {
    DaggerAppComponent.this.connectivityChangeReceiverForRegistrationRetryMembersInjector.injectMembers(target);
  }
}
