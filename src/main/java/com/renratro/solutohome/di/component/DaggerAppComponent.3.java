package com.renratro.solutohome.di.component;

import android.app.NotificationManager;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.renratro.analytics.AnalyticsContextFilter;
import com.renratro.authentication.TokenOptions;
import com.renratro.authentication.interfaces.OAuthTokenStore;
import com.renratro.authentication.interfaces.RegistrationStore;
import com.renratro.screenshare.control.InputInjector;
import com.renratro.screenshare.control.KeyEventInjector;
import com.renratro.screenshare.control.RemoteControlChecker;
import com.renratro.screenshare.control.RemoteControlHandler;
import com.renratro.screenshare.control.TouchEventInjector;
import com.renratro.solutohome.IvrNotificationResponseApi.IvrNotificationResponseApi;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.DramelinHomeAppActivityLifecycleCallbacks;
import com.renratro.solutohome.WidgetActivity;
import com.renratro.solutohome.analytics.WriteAnalyticsJob;
import com.renratro.solutohome.audit.crashlytics.CrashlyticsAppenderConfiguration;
import com.renratro.solutohome.audit.loggingApi.LoggingApi;
import com.renratro.solutohome.audit.loggingApi.LoggingApiAppender;
import com.renratro.solutohome.audit.loggingApi.PIISanitizer;
import com.renratro.solutohome.audit.monitoring.MonitoringApi;
import com.renratro.solutohome.authentication.KeyStoreWrapper;
import com.renratro.solutohome.authentication.RegisterDeviceAuthentication;
import com.renratro.solutohome.authentication.RegisterDeviceAuthenticationHandler;
import com.renratro.solutohome.authentication.ReportAuthenticationStatusJob;
import com.renratro.solutohome.authentication.RequestAuthorizationExtensions;
import com.renratro.solutohome.bootstrap.LogInitializer;
import com.renratro.solutohome.bootstrap.NotificationChannelsInitializer;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.configuration.providers.ResourceConfigurationProvider;
import com.renratro.solutohome.configuration.providers.server.ServerConfigurationRetriever;
import com.renratro.solutohome.configuration.refresh.RefreshConfigurationNotificationHandler;
import com.renratro.solutohome.externalrequests.ExternalRequestHandler;
import com.renratro.solutohome.externalrequests.endpoints.gcm.TelemetryExternalGcmRequestHandler;
import com.renratro.solutohome.featureLifecycleTriggers.PushNotificationIdUpdateFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.SendTelemetryFeatureLifecycleTrigger;
import com.renratro.solutohome.gcm.badgeCalculators.NotificationBadgeCalculator;
import com.renratro.solutohome.jobExecution.JobExecutor;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageCancelNotificationHandler;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationHandler;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationPresenter;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationReceiver;
import com.renratro.solutohome.registration.PushNotificationIdUpdateModelCreator;
import com.renratro.solutohome.registration.PushNotificationIdUpdateService;
import com.renratro.solutohome.registration.PushNotificationIdUpdator;
import com.renratro.solutohome.registration.ReceiverEnabler;
import com.renratro.solutohome.screenshare.RNScreenShare.ScreenSharePackage;
import com.renratro.solutohome.screenshare.ScreenShareActivity;
import com.renratro.solutohome.screenshare.ScreenShareNotificationProperties;
import com.renratro.solutohome.screenshare.ScreenShareRequestHandler;
import com.renratro.solutohome.screenshare.ScreenShareService;
import com.renratro.solutohome.screenshare.ScreenShareServiceStarter;
import com.renratro.solutohome.screenshare.notification.ScreenShareNotificationHandler;
import com.renratro.solutohome.setupSession.SetupSessionProxy;
import com.renratro.solutohome.storage.SharedPrefStorage;
import com.renratro.solutohome.telemetry.TelemetryListenerApi;
import com.renratro.solutohome.telemetry.TelemetrySender;
import com.renratro.solutohome.telemetry.broadcastReceivers.SendStorageTelemetryWhenStoragePermissionStateHasChanged;
import com.renratro.solutohome.telemetry.broadcastReceivers.SendTimezoneTelemetryWhenTimezoneHasChanged;
import com.renratro.solutohome.telemetry.broadcastReceivers.SendWifiTelemetryWhenConnectivityStateHasChanged;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionService;
import com.renratro.solutohome.telemetry.periodic.TelemetryPeriodicCollectionDisabler;
import com.renratro.solutohome.telemetry.periodic.TelemetryPeriodicCollectionScheduler;
import com.renratro.solutohome.telemetry.telemetriesRetriever.RNTelemetriesRetrieverPackage;
import com.renratro.solutohome.telephony.SimInfoProvider;
import com.renratro.solutohome.util.RepeatingAlarmScheduler;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;
import com.renratro.telemetrycollection.collectors.ReflectionExternalStoragePathProvider;
import com.renratro.telemetrycollection.collectors.TelemetryCollectionExecutor;
import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.apps.SystemAppsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.factory.TelemetryCollectorFactory;
import com.renratro.telemetrycollection.collectors.settings.SettingsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.shared.screenBrightness.ScreenBrightnessRetriever;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiConfiguredNetworkRetriever;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettingsRetriever;
import com.renratro.telemetrycollection.collectors.storage.StorageAPIWrapper;
import com.renratro.telemetrycollection.collectors.storage.StorageTelemetryCollector;
import com.renratro.telemetrycollection.collectors.wifi.WifiTelemetryCollector;
import com.renratro.telemetrycollection.configuration.TelemetryConfigurationsRepository;
import com.birbit.android.jobqueue.JobManager;
import com.datatheorem.android.trustkit.TrustKit;
import com.facebook.react.ReactNativeHost;

import dagger.MembersInjector;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

/**
 * Implements AppComponent by keeping one Provider or MembersInjector field per binding. The
 * constructor is private, so builder() is the only way to obtain an instance.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set-typed provider: it yields one Set that gathers several AnalyticsContextFilter bindings,
   * such as the individual filter providers declared further down.
   */
  private Provider<Set<AnalyticsContextFilter>> setOfAnalyticsContextFilterProvider;

  /**
   * Same pattern for telemetry: the individual provide...TelemetryCollectorProvider fields below
   * can each feed this Set.
   */
  private Provider<Set<TelemetryCollector>> setOfTelemetryCollectorProvider;

  private Provider<TelemetryCollector> provideLocaleTelemetryCollectorProvider;

  private Provider<TelemetryCollector> provideLockScreenTelemetryCollectorProvider;

  private Provider<TelemetryCollector> provideOsTelemetryCollectorProvider;

  private Provider<TelemetryCollector> provideSettingsTelemetryCollectorProvider;

  private Provider<TelemetryCollector> provideStorageTelemetryCollectorProvider;

  private Provider<TelemetryCollector> provideSystemAppsTelemetryCollectorProvider;

  private Provider<TelemetryCollector> provideTimezoneTelemetryCollectorProvider;

  private Provider<TelemetryCollector> provideWifiTelemetryCollectorProvider;

  private Provider<ReflectionExternalStoragePathProvider> reflectionExternalStoragePathProvider;

  private Provider<ScreenBrightnessRetriever> screenBrightnessRetrieverProvider;

  private Provider<SettingsTelemetryCollector> settingsTelemetryCollectorProvider;

  private Provider<StorageAPIWrapper> storageAPIWrapperProvider;

  private Provider<StorageTelemetryCollector> storageTelemetryCollectorProvider;

  private Provider<SystemAppsTelemetryCollector> systemAppsTelemetryCollectorProvider;

  private Provider<WifiConfiguredNetworkRetriever> wifiConfiguredNetworkRetrieverProvider;

  private Provider<WifiSettingsRetriever> wifiSettingsRetrieverProvider;

  private Provider<WifiTelemetryCollector> wifiTelemetryCollectorProvider;

  private Provider<TelemetryCollectorFactory> telemetryCollectorFactoryProvider;

  private Provider<TelemetryConfigurationsRepository> telemetryConfigurationsRepositoryProvider;

  private Provider<TelemetryCollectionExecutor> telemetryCollectionExecutorProvider;

  private Provider<TelemetryCollectionAndSending> telemetryCollectionAndSendingProvider;

  private Provider<TelemetrySender> provideTelemetrySenderProvider;

  private Provider<SendTelemetryFeatureLifecycleTrigger> sendTelemetryFeatureLifecycleTriggerProvider;

  private Provider<RepeatingAlarmScheduler> provideRepeatingAlarmSchedulerProvider;

  private Provider<TelemetryPeriodicCollectionScheduler> telemetryPeriodicCollectionSchedulerProvider;

  private Provider<TelemetryPeriodicCollectionDisabler> telemetryPeriodicCollectionDisablerProvider;

  private Provider<PushTimelineMessageCancelNotificationHandler>
      pushTimelineMessageCancelNotificationHandlerProvider;

  private Provider<PushTimelineMessageNotificationHandler>
      pushTimelineMessageNotificationHandlerProvider;

  private Provider<PushTimelineMessageNotificationPresenter>
      pushTimelineMessageNotificationPresenterProvider;

  private Provider<TelemetryListenerApi> provideTelemetryListenerApiProvider;

  private Provider<PushNotificationIdUpdator> pushNotificationIdUpdatorProvider;

  private Provider<PushNotificationIdUpdateModelCreator>
      pushNotificationIdUpdateModelCreatorProvider;

  private Provider<PushNotificationIdUpdateFeatureLifecycleTrigger>
      pushNotificationIdUpdateFeatureLifecycleTriggerProvider;

  private Provider<LoggingApiAppender> provideLoggingApiAppenderProvider;

  private Provider<PIISanitizer> providePIISanitizerProvider;

  private Provider<AnalyticsContextFilter> provideSIMFilterProvider;

  private Provider<AnalyticsContextFilter> provideSourceFilterProvider;

  private Provider<AnalyticsContextFilter> provideLocalTimeFilterProvider;

  private Provider<AnalyticsContextFilter> provideTimeFilterProvider;

  private Provider<AnalyticsContextFilter> provideSimCarrierFilterProvider;

  private Provider<AnalyticsContextFilter> provideInterfaceFilterProvider;

  private Provider<AnalyticsContextFilter> provideTimelineEnabledProvider;

  private Provider<AnalyticsContextFilter> provideIsAutomaticTestsFilterProvider;

  private Provider<CrashlyticsAppenderConfiguration> provideStackTraceRemovalConfigurationProvider;

  private Provider<SimInfoProvider> provideSimInfoProvider;

  private Provider<LoggingApi> provideLoggingApiProvider;

  private Provider<MonitoringApi> provideMonitoringApiProvider;

  private Provider<TelephonyManager> provideTelephonyManagerProvider;

  private Provider<LocationManager> provideLocationManagerProvider;

  private Provider<JobExecutor> provideJobExecutorProvider;

  private MembersInjector<ReportAuthenticationStatusJob> reportAuthenticationStatusJobMembersInjector;

  private Provider<KeyStoreWrapper> provideKeyStoreWrapperProvider;

  private Provider<RequestAuthorizationExtensions> requestAuthorizationExtensionsProvider;

  private Provider<OAuthTokenStore> provideOAuthTokenStoreProvider;

  private Provider<RegistrationStore> provideRegistrationStoreProvider;

  private Provider<JobManager> provideJobManagerProvider;

  private Provider<SharedPrefStorage> sharedPrefStorageProvider;

  private Provider<LogInitializer> provideLogInitializerProvider;

  private Provider<TrustKit> provideTrustKitProvider;

  private Provider<PartnerThemeManager> providePartnerBrandIdManagerProvider;

  private Provider<ResourceConfigurationProvider> resourceConfigurationProvider;

  private Provider<ServerConfigurationRetriever> serverConfigurationRetrieverProvider;

  private Provider<SetupSessionProxy> setupSessionProxyProvider;

  private Provider<RefreshConfigurationNotificationHandler>
      refreshConfigurationNotificationHandlerProvider;

  private Provider<TelemetryExternalGcmRequestHandler> telemetryExternalGcmRequestHandlerProvider;

  /**
   * Holds an ordered List rather than a Set, so the order and any duplicates of the request
   * handlers follow whatever the binding produces.
   */
  private Provider<List<ExternalRequestHandler>> provideRequestHandlersProvider;

  private Provider<ScreenShareServiceStarter> screenShareServiceStarterProvider;

  private Provider<RegisterDeviceAuthenticationHandler> registerDeviceAuthenticationHandlerProvider;

  private Provider<TokenOptions> provideTokenOptionsProvider;

  private MembersInjector<RegisterDeviceAuthentication> registerDeviceAuthenticationMembersInjector;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private Provider<List<NotificationBadgeCalculator>> provideNotificationBadgeCalculatorsProvider;

  private Provider<ReceiverEnabler> provideReceiverEnablerProvider;

  private Provider<IvrNotificationResponseApi> provideNotificationResponseApiProvider;

  private MembersInjector<PushNotificationIdUpdateService> pushNotificationIdUpdateServiceMembersInjector;

  private Provider<ScreenSharePackage> screenSharePackageProvider;

  private Provider<RNTelemetriesRetrieverPackage> rNTelemetriesRetrieverPackageProvider;

  /**
   * There are two ReactNativeHost providers of the same type. Each injection point reaches one of
   * them only through its distinct binding, so the two must not be merged or swapped.
   */
  private Provider<ReactNativeHost> providesDefaultReactNativeHostProvider;

  private Provider<ReactNativeHost> providesNotificationsReactNativeHostProvider;

  private Provider<DramelinHomeAppActivityLifecycleCallbacks>
      provideDramelinHomeAppActivityLifecycleCallbacksProvider;

  private Provider<NotificationChannelsInitializer> provideNotificationChannelsInitializerProvider;

  private Provider<RemoteControlChecker> provideInputInjectionCheckerProvider;

  private Provider<TouchEventInjector> provideTouchEventInjectorProvider;

  private Provider<KeyEventInjector> provideKeyEventInjectorProvider;

  private Provider<InputInjector> provideInputInjectorProvider;

  private Provider<RemoteControlHandler> remoteControlHandlerProvider;

  private Provider<DramelinErrorHandler> dramelinErrorHandlerProvider;

  private Provider<ScreenShareNotificationProperties> screenShareNotificationPropertiesProvider;

  private Provider<ScreenShareRequestHandler> screenShareRequestHandlerProvider;

  private Provider<RestAdapterBuilder> restAdapterBuilderProvider;

  private MembersInjector<ScreenShareNotificationHandler> screenShareNotificationHandlerMembersInjector;

  /**
   * Fills the application object's injected fields. That object is created by the platform, not by
   * this component.
   */
  private MembersInjector<DramelinHomeApp> dramelinHomeAppMembersInjector;

  private MembersInjector<TelemetryCollectionService> telemetryCollectionServiceMembersInjector;

  private MembersInjector<SendStorageTelemetryWhenStoragePermissionStateHasChanged>
      sendStorageTelemetryWhenStoragePermissionStateHasChangedMembersInjector;

  private MembersInjector<SendWifiTelemetryWhenConnectivityStateHasChanged>
      sendWifiTelemetryWhenConnectivityStateHasChangedMembersInjector;

  private MembersInjector<WidgetActivity> widgetActivityMembersInjector;

  private MembersInjector<ScreenShareService> screenShareServiceMembersInjector;

  private MembersInjector<SendTimezoneTelemetryWhenTimezoneHasChanged>
      sendTimezoneTelemetryWhenTimezoneHasChangedMembersInjector;

  private MembersInjector<PushTimelineMessageNotificationReceiver>
      pushTimelineMessageNotificationReceiverMembersInjector;

  private MembersInjector<ScreenShareActivity> screenShareActivityMembersInjector;

  private MembersInjector<WriteAnalyticsJob> writeAnalyticsJobMembersInjector;

  /**
   * None of the fields are final or set at declaration; they stay null until the initialize steps
   * assign them. The four calls run in a fixed order, all with the same builder, before the
   * instance is returned. A provider read in a later step must already be assigned in an earlier
   * one, so reordering or dropping a call can leave a field null.
   */
  private DaggerAppComponent(Builder builder) {

    initialize(builder);
    initialize2(builder);
    initialize3(builder);
    initialize4(builder);
  }

  /**
   * This is the only public entry point. It returns a fresh Builder each time, and every build
   * gets its own component with its own set of provider fields.
   */
  public static Builder builder() {
    return new Builder();
  }
}
