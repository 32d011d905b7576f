package com.renratro.solutohome.di.component;
import com.renratro.analytics.DefaultAnalyticsDispatcher;
import com.renratro.authentication.AuthenticationPayload;
import com.renratro.authentication.AuthenticationRegistrar;
import com.renratro.configuration.ConfigurationStream;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.permissions.AdminPermission;
import com.renratro.solutohome.AppUpdatedReceiver;
import com.renratro.solutohome.BluetoothStateChangedReceiver;
import com.renratro.solutohome.BootReceiver;
import com.renratro.solutohome.FormFactorProxy;
import com.renratro.solutohome.account.AccountDetailsService;
import com.renratro.solutohome.analytics.AnalyticsListenerApiWriter;
import com.renratro.solutohome.applications.ApplicationChangeListener;
import com.renratro.solutohome.applications.GcmInstallAppNotificationHandler;
import com.renratro.solutohome.audit.crashlytics.CrashlyticsAppender;
import com.renratro.solutohome.authentication.AppStorageRegistrationStore;
import com.renratro.solutohome.authentication.AuthenticationEventsBusListener;
import com.renratro.solutohome.authentication.AuthenticationProxy;
import com.renratro.solutohome.authentication.AuthenticationStatus;
import com.renratro.solutohome.authentication.CheckAuthenticationStatusJob;
import com.renratro.solutohome.authentication.OkHttpCertPin;
import com.renratro.solutohome.configuration.ConfigurationProxy;
import com.renratro.solutohome.configuration.collect.CollectAgentConfigurationsHandler;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationProvider;
import com.renratro.solutohome.configuration.persistence.ConfigurationStorage;
import com.renratro.solutohome.configuration.providers.EllipsisStaticConfigurationProvider;
import com.renratro.solutohome.configuration.refresh.AgentConfigurationChangeListener;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationHandler;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationPresenter;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationReceiver;
import com.renratro.solutohome.contactSupport.call.CallControllerFactory;
import com.renratro.solutohome.contactSupport.call.ConnectivityChangeDuringVoipHandler;
import com.renratro.solutohome.contactSupport.call.ConnectivityChangeDuringVoipReceiver;
import com.renratro.solutohome.contactSupport.call.sounds.ButtonClickSoundPlayer;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationHandler;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationPresenter;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationReceiver;
import com.renratro.solutohome.contactSupport.views.CallProxy;
import com.renratro.solutohome.content.ContentReactWebViewManager;
import com.renratro.solutohome.content.ContentWebViewPackage;
import com.renratro.solutohome.conversation.ConversationBroadcastReceiver;
import com.renratro.solutohome.conversation.ConversationNotificationPresenter;
import com.renratro.solutohome.conversation.GcmConversationNotificationHandler;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.externalrequests.ExternalRequestsFacade;
import com.renratro.solutohome.externalrequests.requesthandlers.CollectTelemetryExternalRequestHandler;
import com.renratro.solutohome.featureLifecycleTriggers.AccountDetailsServiceLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.AppUpdatedFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.BatterySamplesCollectionActions;
import com.renratro.solutohome.featureLifecycleTriggers.CollectBatterySampleFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.DeviceGetStartedFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.DeviceRegistrationFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.DisableAdminLifecycleTrigger;
import com.renratro.solutohome.friendlyName.FriendlyNameGetter;
import com.renratro.solutohome.friendlyName.FriendlyNameListener;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.gcm.GcmIntentService;
import com.renratro.solutohome.gcm.badgeCalculators.AsyncChatNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.ChatNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.ConversationNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.handlers.DeviceSecretHandler;
import com.renratro.solutohome.getStarted.DeviceGetStartedService;
import com.renratro.solutohome.openApp.GcmOpenAppNotificationHandler;
import com.renratro.solutohome.referral.BranchDeepLinkService;
import com.renratro.solutohome.registration.ConnectivityChangeReceiverForRegistrationDecider;
import com.renratro.solutohome.registration.ConnectivityChangeReceiverForRegistrationRetry;
import com.renratro.solutohome.registration.DeviceIdentificationService;
import com.renratro.solutohome.registration.DeviceRegistrationApiModelCreator;
import com.renratro.solutohome.registration.DeviceRegistrationService;
import com.renratro.solutohome.registration.GcmForceSendRegistrationInfoRequestHandler;
import com.renratro.solutohome.registration.GcmLifetimeSynchronizer;
import com.renratro.solutohome.registration.GcmPushNotificationRegisteredHandler;
import com.renratro.solutohome.registration.registrationIssue.DeviceRegistrationIssueHandler;
import com.renratro.solutohome.registration.registrationIssue.DeviceRegistrationIssueModelCreator;
import com.renratro.solutohome.remoteNavigation.GcmRemoteSwitchToAppNotificationHandler;
import com.renratro.solutohome.screenshare.GcmScreenShareAccessHandler;
import com.renratro.solutohome.sendLink.GcmSendLinkNotificationHandler;
import com.renratro.solutohome.sendQuiz.GcmSendQuizNotificationHandler;
import com.renratro.solutohome.sendText.GcmSendTextNotificationHandler;
import com.renratro.solutohome.storage.AppStorageProxy;
import com.renratro.solutohome.telemetry.DefaultTelemetrySender;
import com.renratro.solutohome.telemetry.batterySamples.BatterySamplesAggregatorService;
import com.renratro.solutohome.util.BridgeServicesInitializer;
import com.renratro.solutohome.util.DeviceInfoProxy;
import com.renratro.telemetrycollection.collectors.apps.AppsInformationRetriever;
import com.renratro.telemetrycollection.collectors.apps.AppsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.battery.BatterySamplesTelemetryCollector;
import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatterySamplesRepository;
import com.renratro.telemetrycollection.collectors.dataUsage.DataUsageTelemetryCollector;
import com.renratro.telemetrycollection.collectors.permissions.DangerousPermissionsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.permissions.DrawOnOtherAppsTelemetryCollector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This is the Dagger component that implements AppComponent. It holds one Dagger MembersInjector
 * or one javax.inject Provider per bound type. A MembersInjector field fills the injectable
 * members of an object created elsewhere. A Provider field returns an instance through get().
 * Whether that instance is shared or new on each call depends on the binding's scope, not on this
 * field.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The MembersInjector fields from here through conversationNotificationPresenterMembersInjector
   * cover broadcast receivers, services and listeners. These types take injection into an instance
   * that already exists, not construction through a Provider.
   */
  private MembersInjector<BluetoothStateChangedReceiver> bluetoothStateChangedReceiverMembersInjector;

  private MembersInjector<BootReceiver> bootReceiverMembersInjector;

  private MembersInjector<AppUpdatedReceiver> appUpdatedReceiverMembersInjector;

  private MembersInjector<ChatNotificationReceiver> chatNotificationReceiverMembersInjector;

  private MembersInjector<AsyncChatNotificationReceiver> asyncChatNotificationReceiverMembersInjector;

  private MembersInjector<ConversationBroadcastReceiver> conversationBroadcastReceiverMembersInjector;

  private MembersInjector<ConnectivityChangeDuringVoipReceiver> connectivityChangeDuringVoipReceiverMembersInjector;

  private MembersInjector<ConnectivityChangeReceiverForRegistrationRetry> connectivityChangeReceiverForRegistrationRetryMembersInjector;

  private MembersInjector<ApplicationChangeListener> applicationChangeListenerMembersInjector;

  private MembersInjector<GcmIntentService> gcmIntentServiceMembersInjector;

  private MembersInjector<DeviceRegistrationService> deviceRegistrationServiceMembersInjector;

  private MembersInjector<AccountDetailsService> accountDetailsServiceMembersInjector;

  private MembersInjector<CollectAgentConfigurationsHandler> collectAgentConfigurationsHandlerMembersInjector;

  /**
   * ConversationNotificationPresenter has both a MembersInjector here and a Provider further down.
   * The injector fills the members of an instance that already exists. The provider hands out an
   * instance on request. Changing how one of them is wired does not change the other.
   */
  private MembersInjector<ConversationNotificationPresenter> conversationNotificationPresenterMembersInjector;

  /**
   * The configuration bindings from here through configurationStreamProvider hold the proxy,
   * refresher, storage, static and cached providers, the getter and the stream.
   */
  private Provider<ConfigurationProxy> configurationProxyProvider;

  private Provider<ConfigurationRefresher> configurationRefresherProvider;

  private Provider<ConfigurationStorage> configurationStorageProvider;

  private Provider<EllipsisStaticConfigurationProvider> ellipsisStaticConfigurationProvider;

  private Provider<AgentConfigurationChangeListener> agentConfigurationChangeListenerProvider;

  private Provider<CachedConfigurationProvider> cachedConfigurationProvider;

  private Provider<ConfigurationGetter> configurationGetterProvider;

  private Provider<ConfigurationStream> configurationStreamProvider;

  /**
   * The authentication bindings from here through authenticationEventsBusListenerProvider include
   * the certificate pin that is handed out through ProvidesOkHttpCertPinProvider.
   */
  private Provider<AuthenticationProxy> authenticationProxyProvider;

  private Provider<AuthenticationPayload> authenticationPayloadProvider;

  private Provider<AuthenticationStatus> authenticationStatusProvider;

  /**
   * The field name starts with a capital letter, unlike the fields around it. Any code that refers
   * to this field must use the name exactly as written.
   */
  private Provider<OkHttpCertPin> ProvidesOkHttpCertPinProvider;

  private Provider<AuthenticationRegistrar> authenticationRegistrarProvider;

  private Provider<AuthenticationEventsBusListener> authenticationEventsBusListenerProvider;

  /**
   * CheckAuthenticationStatusJob receives members through this injector. It is never obtained from
   * a Provider in this component.
   */
  private MembersInjector<CheckAuthenticationStatusJob> checkAuthenticationStatusJobMembersInjector;

  private Provider<DefaultAnalyticsDispatcher> defaultAnalyticsDispatcherProvider;

  private Provider<AnalyticsListenerApiWriter> analyticsListenerApiWriterProvider;

  private Provider<CrashlyticsAppender> crashlyticsAppenderProvider;

  /**
   * The chat, async chat and conversation paths each pair a presenter provider with a badge
   * calculator provider. The conversation path also has a GCM handler provider.
   */
  private Provider<ChatNotificationPresenter> chatNotificationPresenterProvider;

  private Provider<ChatNotificationHandler> chatNotificationHandlerProvider;

  private Provider<ChatNotificationBadgeCalculator> chatNotificationBadgeCalculatorProvider;

  private Provider<AsyncChatNotificationPresenter> asyncChatNotificationPresenterProvider;

  private Provider<AsyncChatNotificationHandler> asyncChatNotificationHandlerProvider;

  private Provider<AsyncChatNotificationBadgeCalculator> asyncChatNotificationBadgeCalculatorProvider;

  private Provider<ConversationNotificationPresenter> conversationNotificationPresenterProvider;

  private Provider<ConversationNotificationBadgeCalculator> conversationNotificationBadgeCalculatorProvider;

  private Provider<GcmConversationNotificationHandler> gcmConversationNotificationHandlerProvider;

  /**
   * BatterySamplesAggregatorService gets member injection here. The battery collection actions,
   * the repository and the collector it may depend on are supplied by the three providers that
   * follow.
   */
  private MembersInjector<BatterySamplesAggregatorService> batterySamplesAggregatorServiceMembersInjector;

  private Provider<BatterySamplesCollectionActions> batterySamplesCollectionActionsProvider;

  private Provider<BatterySamplesRepository> batterySamplesRepositoryProvider;

  private Provider<BatterySamplesTelemetryCollector> batterySamplesTelemetryCollectorProvider;

  /**
   * DeviceIdentificationService and DeviceGetStartedService are covered only by MembersInjector
   * fields. Neither has a Provider in this component.
   */
  private MembersInjector<DeviceIdentificationService> deviceIdentificationServiceMembersInjector;

  private MembersInjector<DeviceGetStartedService> deviceGetStartedServiceMembersInjector;

  private Provider<AppStorageProxy> appStorageProxyProvider;

  private Provider<AppStorageRegistrationStore> appStorageRegistrationStoreProvider;

  /**
   * This provider supplies the EventBus from the com.renratro.solutohome.eventBus package. It is
   * not the com.renratro.solutohome.EventBus held by eventBusProvider2.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * This field is typed with the fully qualified com.renratro.solutohome.EventBus because the
   * imported EventBus is a different type from com.renratro.solutohome.eventBus. The two providers
   * are not interchangeable, so a caller must choose the field that matches the type it expects.
   */
  private Provider<com.renratro.solutohome.EventBus> eventBusProvider2;

  private Provider<AdminPermission> adminPermissionProvider;

  private Provider<DeviceInfoProxy> deviceInfoProxyProvider;

  private Provider<DeviceRegistrationApiModelCreator> deviceRegistrationApiModelCreatorProvider;

  private Provider<DeviceRegistrationIssueHandler> deviceRegistrationIssueHandlerProvider;

  private Provider<DeviceRegistrationIssueModelCreator> deviceRegistrationIssueModelCreatorProvider;

  private Provider<DeviceSecretHandler> deviceSecretHandlerProvider;

  private Provider<ConnectivityChangeReceiverForRegistrationDecider> connectivityChangeReceiverForRegistrationDeciderProvider;

  private Provider<AppForegroundChecker> appForegroundCheckerProvider;

  /**
   * CollectAgentConfigurationsHandler also has a MembersInjector as well as this Provider. As with
   * ConversationNotificationPresenter, the two paths are set up separately, so a change to one
   * does not reach the other.
   */
  private Provider<CollectAgentConfigurationsHandler> collectAgentConfigurationsHandlerProvider;

  /**
   * The providers from here through gcmSendTextNotificationHandlerProvider each supply one GCM
   * message handler type.
   */
  private Provider<GcmForceSendRegistrationInfoRequestHandler> gcmForceSendRegistrationInfoRequestHandlerProvider;

  private Provider<GcmInstallAppNotificationHandler> gcmInstallAppNotificationHandlerProvider;

  private Provider<GcmLifetimeSynchronizer> gcmLifetimeSynchronizerProvider;

  private Provider<GcmOpenAppNotificationHandler> gcmOpenAppNotificationHandlerProvider;

  private Provider<GcmPushNotificationRegisteredHandler> gcmPushNotificationRegisteredHandlerProvider;

  private Provider<GcmRemoteSwitchToAppNotificationHandler> gcmRemoteSwitchToAppNotificationHandlerProvider;

  private Provider<GcmScreenShareAccessHandler> gcmScreenShareAccessHandlerProvider;

  private Provider<GcmSendLinkNotificationHandler> gcmSendLinkNotificationHandlerProvider;

  private Provider<GcmSendQuizNotificationHandler> gcmSendQuizNotificationHandlerProvider;

  private Provider<GcmSendTextNotificationHandler> gcmSendTextNotificationHandlerProvider;

  /**
   * The providers from here through disableAdminLifecycleTriggerProvider each supply one feature
   * lifecycle trigger type.
   */
  private Provider<AccountDetailsServiceLifecycleTrigger> accountDetailsServiceLifecycleTriggerProvider;

  private Provider<AppUpdatedFeatureLifecycleTrigger> appUpdatedFeatureLifecycleTriggerProvider;

  private Provider<CollectBatterySampleFeatureLifecycleTrigger> collectBatterySampleFeatureLifecycleTriggerProvider;

  private Provider<DeviceGetStartedFeatureLifecycleTrigger> deviceGetStartedFeatureLifecycleTriggerProvider;

  private Provider<DeviceRegistrationFeatureLifecycleTrigger> deviceRegistrationFeatureLifecycleTriggerProvider;

  private Provider<DisableAdminLifecycleTrigger> disableAdminLifecycleTriggerProvider;

  /**
   * The providers from here through drawOnOtherAppsTelemetryCollectorProvider supply the telemetry
   * collectors and the apps information retriever used by the apps collector.
   */
  private Provider<AppsInformationRetriever> appsInformationRetrieverProvider;

  private Provider<AppsTelemetryCollector> appsTelemetryCollectorProvider;

  private Provider<DangerousPermissionsTelemetryCollector> dangerousPermissionsTelemetryCollectorProvider;

  private Provider<DataUsageTelemetryCollector> dataUsageTelemetryCollectorProvider;

  private Provider<DrawOnOtherAppsTelemetryCollector> drawOnOtherAppsTelemetryCollectorProvider;

  private Provider<DefaultTelemetrySender> defaultTelemetrySenderProvider;

  private Provider<CollectTelemetryExternalRequestHandler> collectTelemetryExternalRequestHandlerProvider;

  private Provider<ExternalRequestsFacade> externalRequestsFacadeProvider;

  private Provider<BranchDeepLinkService> branchDeepLinkServiceProvider;

  private Provider<BridgeServicesInitializer> bridgeServicesInitializerProvider;

  private Provider<ButtonClickSoundPlayer> buttonClickSoundPlayerProvider;

  private Provider<CallControllerFactory> callControllerFactoryProvider;

  private Provider<CallProxy> callProxyProvider;

  private Provider<ConnectivityChangeDuringVoipHandler> connectivityChangeDuringVoipHandlerProvider;

  private Provider<ContentReactWebViewManager> contentReactWebViewManagerProvider;

  private Provider<ContentWebViewPackage> contentWebViewPackageProvider;

  private Provider<FormFactorProxy> formFactorProxyProvider;

  private Provider<FriendlyNameGetter> friendlyNameGetterProvider;

  private Provider<FriendlyNameListener> friendlyNameListenerProvider;

}
