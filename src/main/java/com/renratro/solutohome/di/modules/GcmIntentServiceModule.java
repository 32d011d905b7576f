/*
 * Builds the lookup tables that map GCM request type names to deferred handler factories: one
 * table for incoming requests, one for expired requests and one for canceled requests. A further
 * method creates the expanded image retriever. Every table is a new HashMap keyed by the
 * lower-cased type name, and every value is an rx Func0 that asks its javax.inject Provider for a
 * handler only when called. So building a table creates no handler. One type name can sit in
 * several tables with different handlers: prefilledOmnibox maps to a display handler for requests
 * and to a cancel handler for cancellations.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.applications.GcmInstallAppNotificationHandler;
import com.renratro.solutohome.applications.GcmUninstallAppNotificationHandler;
import com.renratro.solutohome.authentication.RegisterDeviceAuthenticationHandler;
import com.renratro.solutohome.configuration.collect.CollectAgentConfigurationsHandler;
import com.renratro.solutohome.configuration.refresh.RefreshConfigurationNotificationHandler;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotificationHandler;
import com.renratro.solutohome.contactSupport.chat.ChatNotificationHandler;
import com.renratro.solutohome.conversation.ExpandedImageRetriever;
import com.renratro.solutohome.conversation.GcmConversationNotificationHandler;
import com.renratro.solutohome.externalrequests.endpoints.gcm.TelemetryExternalGcmRequestHandler;
import com.renratro.solutohome.gcm.GcmCanceledRequestHandler;
import com.renratro.solutohome.gcm.GcmExpiredRequestHandler;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.gcm.handlers.DeviceSecretHandler;
import com.renratro.solutohome.gcm.handlers.GcmValidationRequestHandler;
import com.renratro.solutohome.openApp.GcmOpenAppNotificationHandler;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxCancelNotificationHandler;
import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotificationHandler;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageCancelNotificationHandler;
import com.renratro.solutohome.pushTimelineMessage.PushTimelineMessageNotificationHandler;
import com.renratro.solutohome.registration.GcmForceSendRegistrationInfoRequestHandler;
import com.renratro.solutohome.registration.GcmPushNotificationRegisteredHandler;
import com.renratro.solutohome.remoteNavigation.GcmRemoteSwitchToAppNotificationHandler;
import com.renratro.solutohome.screenshare.GcmScreenShareAccessHandler;
import com.renratro.solutohome.sendLink.GcmSendLinkNotificationHandler;
import com.renratro.solutohome.sendQuiz.GcmSendQuizNotificationHandler;
import com.renratro.solutohome.sendText.GcmSendTextNotificationHandler;
import com.renratro.solutohome.setupSession.GcmSetupSessionNotificationHandler;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import rx.functions.Func0;

/**
 * Has no fields, so each method's result depends only on its arguments, and two calls of the same
 * method build two separate maps.
 */
public class GcmIntentServiceModule
{
    /**
     * Returns a new ExpandedImageRetriever on every call, built with no arguments. Because the
     * method is protected and the class is not final, a subclass can override it to supply another
     * retriever.
     */
    protected ExpandedImageRetriever provideImageRetriver()
    {
        return new ExpandedImageRetriever();
    }

    // Keys are lower-cased request type names
    Map<String, Func0<GcmRequestHandler>> provideHandlers(final Provider<DeviceSecretHandler> deviceSecretHandlerFactory,
            final Provider<GcmConversationNotificationHandler> gcmConversationNotificationHandlerProvider,
            final Provider<GcmScreenShareAccessHandler> gcmScreenShareAccessHandlerProvider,
            final Provider<TelemetryExternalGcmRequestHandler> telemetryExternalGcmRequestHandlerProvider,
            final Provider<RefreshConfigurationNotificationHandler> refreshConfigurationNotificationHandler,
            final Provider<CollectAgentConfigurationsHandler> collectAgentConfigurationHandler,
            final Provider<GcmInstallAppNotificationHandler> installAppNotificationHandlerProvider,
            final Provider<GcmSendLinkNotificationHandler> sendLinkNotificationHandlerProvider,
            final Provider<GcmSendQuizNotificationHandler> sendQuizNotificationHandler,
            final Provider<GcmUninstallAppNotificationHandler> uninstallAppNotificationHandlerProvider,
            final Provider<GcmValidationRequestHandler> gcmValidationRequestHandler,
            final Provider<GcmPushNotificationRegisteredHandler> gcmPushNotificationRegisteredHandler,
            final Provider<GcmForceSendRegistrationInfoRequestHandler> gcmForceSendRegistrationInfoRequestHandlerProvider,
            final Provider<GcmOpenAppNotificationHandler> gcmOpenAppNotificationHandler,
            final Provider<GcmSetupSessionNotificationHandler> gcmSetupSessionNotificationHandler,
            final Provider<GcmSendTextNotificationHandler> textMessageNotificationHandlerProvider,
            final Provider<GcmRemoteSwitchToAppNotificationHandler> gcmRemoteSwitchToAppNotificationHandlerProvider,
            final Provider<ChatNotificationHandler> chatNotificationHandlerProvider,
            final Provider<AsyncChatNotificationHandler> asyncChatNotificationHandlerProvider,
            final Provider<RegisterDeviceAuthenticationHandler> registerDeviceAuthenticationProvider,
            final Provider<PrefilledOmniboxNotificationHandler> prefilledOmniboxNotificationHandler,
            final Provider<PushTimelineMessageNotificationHandler> timelineMessageNotificationHandlerProvider)
    {
        // A fresh mutable map per call. Keys must stay distinct because put on an existing key
        // silently replaces the earlier entry; the 23 keys added below are all different. HashMap
        // gives no iteration order, so lookups must go by key.
        Map<String, Func0<GcmRequestHandler>> map = new HashMap<>();
        // Written already in lower case, so it needs no toLowerCase. HashMap compares strings
        // exactly, so a lookup string such as deviceSecret matches only after the caller
        // lower-cases it.
        map.put("devicesecret", new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                // Provider.get runs each time call is invoked, so a handler is obtained per lookup
                // rather than when the map is filled.
                return deviceSecretHandlerFactory.get();
            }
        });
        // toLowerCase turns proactiveNotification into the key proactivenotification, in line with
        // the key rule stated above the method.
        map.put("proactiveNotification".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return gcmConversationNotificationHandlerProvider.get();
            }
        });
        // staticNotification uses the same conversation handler provider as proactiveNotification,
        // so both request types reach the same handler class.
        map.put("staticNotification".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return gcmConversationNotificationHandlerProvider.get();
            }
        });
        map.put("startScreenShareNotification".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return gcmScreenShareAccessHandlerProvider.get();
            }
        });
        // The type name differs from the handler's name here: the key triggerdeviceaction routes
        // to the telemetry external request handler.
        map.put("triggerDeviceAction".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return telemetryExternalGcmRequestHandlerProvider.get();
            }
        });
        map.put("refreshConfiguration".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return refreshConfigurationNotificationHandler.get();
            }
        });
        // toLowerCase leaves these already lower-case literals such as uninstallapp and installapp
        // unchanged.
        map.put("uninstallapp".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return uninstallAppNotificationHandlerProvider.get();
            }
        });
        map.put("installapp".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return installAppNotificationHandlerProvider.get();
            }
        });
        map.put("sendlink".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return sendLinkNotificationHandlerProvider.get();
            }
        });
        map.put("sendquiz".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return sendQuizNotificationHandler.get();
            }
        });
        // collectAgentConfigurations becomes collectagentconfigurations and selects the agent
        // configuration collector.
        map.put("collectAgentConfigurations".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return collectAgentConfigurationHandler.get();
            }
        });
        map.put("pushNotificationRegistered".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return gcmPushNotificationRegisteredHandler.get();
            }
        });
        // The validation handler also appears in the expired table, so a gcmvalidationrequest key
        // is found in both maps.
        map.put("gcmValidationRequest".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return gcmValidationRequestHandler.get();
            }
        });
        // forceSendRegistrationInfo becomes forcesendregistrationinfo. A lookup string must be
        // lower-cased the same way to hit this entry.
        map.put("forceSendRegistrationInfo".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return gcmForceSendRegistrationInfoRequestHandlerProvider.get();
            }
        });
        // This key's type name does not match its handler's name: messagefromtechnician is the key
        // that routes to GcmSendTextNotificationHandler.
        map.put("messageFromTechnician".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return textMessageNotificationHandlerProvider.get();
            }
        });
        map.put("openApp".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return gcmOpenAppNotificationHandler.get();
            }
        });
        map.put("setupSession".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return gcmSetupSessionNotificationHandler.get();
            }
        });
        // switchToApp becomes switchtoapp and selects the remote switch-to-app handler.
        map.put("switchToApp".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return gcmRemoteSwitchToAppNotificationHandlerProvider.get();
            }
        });
        map.put("chat".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return chatNotificationHandlerProvider.get();
            }
        });
        // Here prefilledOmnibox and pushTimelineMessage map to the handlers that show content. The
        // same keys in provideCanceledRequestHandlers map to the matching cancel handlers instead.
        map.put("prefilledOmnibox".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return prefilledOmniboxNotificationHandler.get();
            }
        });
        map.put("pushTimelineMessage".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return timelineMessageNotificationHandlerProvider.get();
            }
        });
        map.put("asyncChatNotification".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return asyncChatNotificationHandlerProvider.get();
            }
        });
        map.put("registerDeviceAuthentication".toLowerCase(), new Func0<GcmRequestHandler>()
        {
            @Override
            public GcmRequestHandler call()
            {
                return registerDeviceAuthenticationProvider.get();
            }
        });
        // The returned map is not kept by this class, so each caller owns the map it receives.
        return map;
    }

    /**
     * Table for requests treated as expired. Only three types have an entry, so HashMap.get
     * returns null for any other name, such as sendlink. The conversation and validation handlers
     * can be returned here only because they are also GcmExpiredRequestHandler types, as the Func0
     * return types require.
     */
    Map<String, Func0<GcmExpiredRequestHandler>> provideExpiredRequestHandlers(final Provider<GcmConversationNotificationHandler> gcmConversationNotificationHandlerProvider,
            final Provider<GcmValidationRequestHandler> gcmValidationRequestHandler)
    {
        Map<String, Func0<GcmExpiredRequestHandler>> map = new HashMap<>();
        map.put("proactiveNotification".toLowerCase(), new Func0<GcmExpiredRequestHandler>()
        {
            @Override
            public GcmExpiredRequestHandler call()
            {
                return gcmConversationNotificationHandlerProvider.get();
            }
        });
        // As in provideHandlers, static and proactive notifications share one conversation handler
        // provider.
        map.put("staticNotification".toLowerCase(), new Func0<GcmExpiredRequestHandler>()
        {
            @Override
            public GcmExpiredRequestHandler call()
            {
                return gcmConversationNotificationHandlerProvider.get();
            }
        });
        // Same handler provider type as the gcmvalidationrequest entry of the request table.
        map.put("gcmValidationRequest".toLowerCase(), new Func0<GcmExpiredRequestHandler>()
        {
            @Override
            public GcmExpiredRequestHandler call()
            {
                return gcmValidationRequestHandler.get();
            }
        });
        return map;
    }

    /**
     * Table for canceled requests with two keys, prefilledomnibox and pushtimelinemessage. Any
     * other type name has no entry, and HashMap.get returns null for it.
     */
    Map<String, Func0<GcmCanceledRequestHandler>> provideCanceledRequestHandlers(final Provider<PrefilledOmniboxCancelNotificationHandler> prefilledOmniboxCancelNotificationHandlerProvider,
            final Provider<PushTimelineMessageCancelNotificationHandler> timelineMessageCancelNotificationHandlerProvider)
    {
        Map<String, Func0<GcmCanceledRequestHandler>> map = new HashMap<>();
        // Same key string as the display handler in provideHandlers, so one type name selects a
        // different handler depending on which table is consulted.
        map.put("prefilledOmnibox".toLowerCase(), new Func0<GcmCanceledRequestHandler>()
        {
            @Override
            public GcmCanceledRequestHandler call()
            {
                return prefilledOmniboxCancelNotificationHandlerProvider.get();
            }
        });
        map.put("pushTimelineMessage".toLowerCase(), new Func0<GcmCanceledRequestHandler>()
        {
            @Override
            public GcmCanceledRequestHandler call()
            {
                return timelineMessageCancelNotificationHandlerProvider.get();
            }
        });
        // Like the other tables, this is a new map per call and is not kept by the module.
        return map;
    }
}
