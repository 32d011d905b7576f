/*
 * Builds the table of push-message handlers. It holds one Provider per handler type and the module
 * instance, and hands all of them to GcmIntentServiceModule.provideHandlers whenever a map is
 * requested. The result maps a String key to a Func0 that yields a GcmRequestHandler. Which key
 * picks which handler is decided inside provideHandlers. The providers are passed on unresolved,
 * so this class itself creates no handler.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.applications.GcmInstallAppNotificationHandler;
import com.renratro.solutohome.applications.GcmUninstallAppNotificationHandler;
import com.renratro.solutohome.authentication.RegisterDeviceAuthenticationHandler;
import com.renratro.solutohome.configuration.collect.CollectAgentConfigurationsHandler;
import com.renratro.solutohome.configuration.refresh.RefreshConfigurationNotificationHandler;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationHandler;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationHandler;
import com.renratro.solutohome.conversation.GcmConversationNotificationHandler;
import com.renratro.solutohome.externalrequests.endpoints.gcm.TelemetryExternalGcmRequestHandler;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.gcm.handlers.DeviceSecretHandler;
import com.renratro.solutohome.gcm.handlers.GcmValidationRequestHandler;
import com.renratro.solutohome.openApp.GcmOpenAppNotificationHandler;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationHandler;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationHandler;
import com.renratro.solutohome.registration.GcmForceSendRegistrationInfoRequestHandler;
import com.renratro.solutohome.registration.GcmPushNotificationRegisteredHandler;
import com.renratro.solutohome.remoteNavigation.GcmRemoteSwitchToAppNotificationHandler;
import com.renratro.solutohome.screenshare.GcmScreenShareAccessHandler;
import com.renratro.solutohome.sendLink.GcmSendLinkNotificationHandler;
import com.renratro.solutohome.sendQuiz.GcmSendQuizNotificationHandler;
import com.renratro.solutohome.sendText.GcmSendTextNotificationHandler;
import com.renratro.solutohome.setupSession.GcmSetupSessionNotificationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import rx.functions.Func0;

/**
 * Dagger Factory for the handler map. Each get() asks the module for a fresh map, and nothing is
 * cached here. Construction only stores references, so the constructor or create() can run before
 * any handler dependency is ready.
 */
public final class GcmIntentServiceModule_ProvideHandlersFactory
    implements Factory<Map<String, Func0<GcmRequestHandler>>> {
  /**
   * Module whose provideHandlers method builds the map. It is only called from get().
   */
  private final GcmIntentServiceModule module;

  /**
   * Provider for DeviceSecretHandler. Like every provider field below, it is stored as-is and
   * forwarded to the module without calling get().
   */
  private final Provider<DeviceSecretHandler> deviceSecretHandlerFactoryProvider;

  private final Provider<GcmConversationNotificationHandler> gcmConversationNotificationHandlerProvider;

  private final Provider<GcmScreenShareAccessHandler> gcmScreenShareAccessHandlerProvider;

  private final Provider<TelemetryExternalGcmRequestHandler>
      telemetryExternalGcmRequestHandlerProvider;

  private final Provider<RefreshConfigurationNotificationHandler>
      refreshConfigurationNotificationHandlerProvider;

  /**
   * The field name is singular but the type is the plural CollectAgentConfigurationsHandler. Its
   * type, not its name, decides which module parameter it matches.
   */
  private final Provider<CollectAgentConfigurationsHandler> collectAgentConfigurationHandlerProvider;

  private final Provider<GcmInstallAppNotificationHandler> installAppNotificationHandlerProvider;

  private final Provider<GcmSendLinkNotificationHandler> sendLinkNotificationHandlerProvider;

  private final Provider<GcmSendQuizNotificationHandler> sendQuizNotificationHandlerProvider;

  private final Provider<GcmUninstallAppNotificationHandler> uninstallAppNotificationHandlerProvider;

  private final Provider<GcmValidationRequestHandler> gcmValidationRequestHandlerProvider;

  private final Provider<GcmPushNotificationRegisteredHandler>
      gcmPushNotificationRegisteredHandlerProvider;

  private final Provider<GcmForceSendRegistrationInfoRequestHandler>
      gcmForceSendRegistrationInfoRequestHandlerProvider;

  private final Provider<GcmOpenAppNotificationHandler> gcmOpenAppNotificationHandlerProvider;

  private final Provider<GcmSetupSessionNotificationHandler>
      gcmSetupSessionNotificationHandlerProvider;

  /**
   * Provider for GcmSendTextNotificationHandler, stored under a field name that does not repeat
   * the type name.
   */
  private final Provider<GcmSendTextNotificationHandler> textMessageNotificationHandlerProvider;

  private final Provider<GcmRemoteSwitchToAppNotificationHandler>
      gcmRemoteSwitchToAppNotificationHandlerProvider;

  private final Provider<ChatNotificationHandler> chatNotificationHandlerProvider;

  private final Provider<AsyncChatNotificationHandler> asyncChatNotificationHandlerProvider;

  /**
   * Provider for RegisterDeviceAuthenticationHandler. It is forwarded like the others, in the
   * twentieth position.
   */
  private final Provider<RegisterDeviceAuthenticationHandler> registerDeviceAuthenticationProvider;

  private final Provider<PrefilledOmniboxNotificationHandler> prefilledOmniboxNotificationHandlerProvider;

  /**
   * Last provider, feeding PushTimelineMessageNotificationHandler. It is also the last argument to
   * provideHandlers.
   */
  private final Provider<PushTimelineMessageNotificationHandler>
      timelineMessageNotificationHandlerProvider;

  /**
   * Takes the module followed by twenty-two providers. The order matches the field list, the
   * create() parameters and the provideHandlers arguments.
   */
  public GcmIntentServiceModule_ProvideHandlersFactory(
      GcmIntentServiceModule module,
      Provider<DeviceSecretHandler> deviceSecretHandlerFactoryProvider,
      Provider<GcmConversationNotificationHandler> gcmConversationNotificationHandlerProvider,
      Provider<GcmScreenShareAccessHandler> gcmScreenShareAccessHandlerProvider,
      Provider<TelemetryExternalGcmRequestHandler> telemetryExternalGcmRequestHandlerProvider,
      Provider<RefreshConfigurationNotificationHandler>
          refreshConfigurationNotificationHandlerProvider,
      Provider<CollectAgentConfigurationsHandler> collectAgentConfigurationHandlerProvider,
      Provider<GcmInstallAppNotificationHandler> installAppNotificationHandlerProvider,
      Provider<GcmSendLinkNotificationHandler> sendLinkNotificationHandlerProvider,
      Provider<GcmSendQuizNotificationHandler> sendQuizNotificationHandlerProvider,
      Provider<GcmUninstallAppNotificationHandler> uninstallAppNotificationHandlerProvider,
      Provider<GcmValidationRequestHandler> gcmValidationRequestHandlerProvider,
      Provider<GcmPushNotificationRegisteredHandler> gcmPushNotificationRegisteredHandlerProvider,
      Provider<GcmForceSendRegistrationInfoRequestHandler>
          gcmForceSendRegistrationInfoRequestHandlerProvider,
      Provider<GcmOpenAppNotificationHandler> gcmOpenAppNotificationHandlerProvider,
      Provider<GcmSetupSessionNotificationHandler> gcmSetupSessionNotificationHandlerProvider,
      Provider<GcmSendTextNotificationHandler> textMessageNotificationHandlerProvider,
      Provider<GcmRemoteSwitchToAppNotificationHandler>
          gcmRemoteSwitchToAppNotificationHandlerProvider,
      Provider<ChatNotificationHandler> chatNotificationHandlerProvider,
      Provider<AsyncChatNotificationHandler> asyncChatNotificationHandlerProvider,
      Provider<RegisterDeviceAuthenticationHandler> registerDeviceAuthenticationProvider,
      Provider<PrefilledOmniboxNotificationHandler> prefilledOmniboxNotificationHandlerProvider,
      Provider<PushTimelineMessageNotificationHandler> timelineMessageNotificationHandlerProvider) {
    // Plain assignments with no null checks. A null provider only shows up once provideHandlers or
    // the returned Func0 uses it.
    this.module = module;
    this.deviceSecretHandlerFactoryProvider = deviceSecretHandlerFactoryProvider;
    this.gcmConversationNotificationHandlerProvider = gcmConversationNotificationHandlerProvider;
    this.gcmScreenShareAccessHandlerProvider = gcmScreenShareAccessHandlerProvider;
    this.telemetryExternalGcmRequestHandlerProvider = telemetryExternalGcmRequestHandlerProvider;
    this.refreshConfigurationNotificationHandlerProvider =
        refreshConfigurationNotificationHandlerProvider;
    this.collectAgentConfigurationHandlerProvider = collectAgentConfigurationHandlerProvider;
    this.installAppNotificationHandlerProvider = installAppNotificationHandlerProvider;
    this.sendLinkNotificationHandlerProvider = sendLinkNotificationHandlerProvider;
    this.sendQuizNotificationHandlerProvider = sendQuizNotificationHandlerProvider;
    this.uninstallAppNotificationHandlerProvider = uninstallAppNotificationHandlerProvider;
    this.gcmValidationRequestHandlerProvider = gcmValidationRequestHandlerProvider;
    this.gcmPushNotificationRegisteredHandlerProvider =
        gcmPushNotificationRegisteredHandlerProvider;
    this.gcmForceSendRegistrationInfoRequestHandlerProvider =
        gcmForceSendRegistrationInfoRequestHandlerProvider;
    this.gcmOpenAppNotificationHandlerProvider = gcmOpenAppNotificationHandlerProvider;
    this.gcmSetupSessionNotificationHandlerProvider = gcmSetupSessionNotificationHandlerProvider;
    this.textMessageNotificationHandlerProvider = textMessageNotificationHandlerProvider;
    this.gcmRemoteSwitchToAppNotificationHandlerProvider =
        gcmRemoteSwitchToAppNotificationHandlerProvider;
    this.chatNotificationHandlerProvider = chatNotificationHandlerProvider;
    this.asyncChatNotificationHandlerProvider = asyncChatNotificationHandlerProvider;
    this.registerDeviceAuthenticationProvider = registerDeviceAuthenticationProvider;
    this.prefilledOmniboxNotificationHandlerProvider = prefilledOmniboxNotificationHandlerProvider;
    this.timelineMessageNotificationHandlerProvider = timelineMessageNotificationHandlerProvider;
  }

  /**
   * Builds a new map on every call by delegating to the module. The providers themselves are
   * passed, not their values, so the map's Func0 entries can defer building a handler until a
   * message for that key is handled.
   */
  @Override
  public Map<String, Func0<GcmRequestHandler>> get() {
    // Argument order follows the parameter list of provideHandlers. Each provider has a distinct
    // generic type, so reordering here has to match a reordering there.
    Map<String, Func0<GcmRequestHandler>> provided =
        module.provideHandlers(
            deviceSecretHandlerFactoryProvider,
            gcmConversationNotificationHandlerProvider,
            gcmScreenShareAccessHandlerProvider,
            telemetryExternalGcmRequestHandlerProvider,
            refreshConfigurationNotificationHandlerProvider,
            collectAgentConfigurationHandlerProvider,
            installAppNotificationHandlerProvider,
            sendLinkNotificationHandlerProvider,
            sendQuizNotificationHandlerProvider,
            uninstallAppNotificationHandlerProvider,
            gcmValidationRequestHandlerProvider,
            gcmPushNotificationRegisteredHandlerProvider,
            gcmForceSendRegistrationInfoRequestHandlerProvider,
            gcmOpenAppNotificationHandlerProvider,
            gcmSetupSessionNotificationHandlerProvider,
            textMessageNotificationHandlerProvider,
            gcmRemoteSwitchToAppNotificationHandlerProvider,
            chatNotificationHandlerProvider,
            asyncChatNotificationHandlerProvider,
            registerDeviceAuthenticationProvider,
            prefilledOmniboxNotificationHandlerProvider,
            timelineMessageNotificationHandlerProvider);
    // If provideHandlers returns null, this throws a NullPointerException with the given message
    // instead of handing null to the injected consumer.
    return Preconditions.checkNotNull(
        provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used to wire the factory. It returns a new factory for each call and
   * forwards its arguments unchanged and in the same order to the constructor.
   */
  public static Factory<Map<String, Func0<GcmRequestHandler>>> create(
      GcmIntentServiceModule module,
      Provider<DeviceSecretHandler> deviceSecretHandlerFactoryProvider,
      Provider<GcmConversationNotificationHandler> gcmConversationNotificationHandlerProvider,
      Provider<GcmScreenShareAccessHandler> gcmScreenShareAccessHandlerProvider,
      Provider<TelemetryExternalGcmRequestHandler> telemetryExternalGcmRequestHandlerProvider,
      Provider<RefreshConfigurationNotificationHandler>
          refreshConfigurationNotificationHandlerProvider,
      Provider<CollectAgentConfigurationsHandler> collectAgentConfigurationHandlerProvider,
      Provider<GcmInstallAppNotificationHandler> installAppNotificationHandlerProvider,
      Provider<GcmSendLinkNotificationHandler> sendLinkNotificationHandlerProvider,
      Provider<GcmSendQuizNotificationHandler> sendQuizNotificationHandlerProvider,
      Provider<GcmUninstallAppNotificationHandler> uninstallAppNotificationHandlerProvider,
      Provider<GcmValidationRequestHandler> gcmValidationRequestHandlerProvider,
      Provider<GcmPushNotificationRegisteredHandler> gcmPushNotificationRegisteredHandlerProvider,
      Provider<GcmForceSendRegistrationInfoRequestHandler>
          gcmForceSendRegistrationInfoRequestHandlerProvider,
      Provider<GcmOpenAppNotificationHandler> gcmOpenAppNotificationHandlerProvider,
      Provider<GcmSetupSessionNotificationHandler> gcmSetupSessionNotificationHandlerProvider,
      Provider<GcmSendTextNotificationHandler> textMessageNotificationHandlerProvider,
      Provider<GcmRemoteSwitchToAppNotificationHandler>
          gcmRemoteSwitchToAppNotificationHandlerProvider,
      Provider<ChatNotificationHandler> chatNotificationHandlerProvider,
      Provider<AsyncChatNotificationHandler> asyncChatNotificationHandlerProvider,
      Provider<RegisterDeviceAuthenticationHandler> registerDeviceAuthenticationProvider,
      Provider<PrefilledOmniboxNotificationHandler> prefilledOmniboxNotificationHandlerProvider,
      Provider<PushTimelineMessageNotificationHandler> timelineMessageNotificationHandlerProvider) {
    return new GcmIntentServiceModule_ProvideHandlersFactory(
        module,
        deviceSecretHandlerFactoryProvider,
        gcmConversationNotificationHandlerProvider,
        gcmScreenShareAccessHandlerProvider,
        telemetryExternalGcmRequestHandlerProvider,
        refreshConfigurationNotificationHandlerProvider,
        collectAgentConfigurationHandlerProvider,
        installAppNotificationHandlerProvider,
        sendLinkNotificationHandlerProvider,
        sendQuizNotificationHandlerProvider,
        uninstallAppNotificationHandlerProvider,
        gcmValidationRequestHandlerProvider,
        gcmPushNotificationRegisteredHandlerProvider,
        gcmForceSendRegistrationInfoRequestHandlerProvider,
        gcmOpenAppNotificationHandlerProvider,
        gcmSetupSessionNotificationHandlerProvider,
        textMessageNotificationHandlerProvider,
        gcmRemoteSwitchToAppNotificationHandlerProvider,
        chatNotificationHandlerProvider,
        asyncChatNotificationHandlerProvider,
        registerDeviceAuthenticationProvider,
        prefilledOmniboxNotificationHandlerProvider,
        timelineMessageNotificationHandlerProvider);
  }
}
