/*
 * Builds analytics events for chat notifications: it wraps an AnalyticsDispatcher and returns an
 * AnalyticsBuilder that already carries the chat session identity and the notification's fields.
 * Callers then add their own extras and choose the event name to dispatch.
 */
package com.renratro.solutohome.contactSupport.chat;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;

import java.util.HashMap;

public class ChatNotificationAnalytics {

    private AnalyticsDispatcher mAnalyticsDispatcher;

    public ChatNotificationAnalytics(AnalyticsDispatcher analyticsDispatcher) {
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    public static ChatNotificationAnalytics from(AnalyticsDispatcher analyticsDispatcher) {
        return new ChatNotificationAnalytics(analyticsDispatcher);
    }

    /**
     * The session key becomes the ChatSessionId identity; the builder is returned undispatched so
     * callers can chain more extras first.
     */
    public AnalyticsBuilder withChatNotificationExtra(ChatNotification notification) {
        return AnalyticsBuilder.from(mAnalyticsDispatcher)
                .withIdentity("ChatSessionId", notification.ChatSessionKey)
                .withExtras(getAnalyticsExtras(notification));
    }

    private HashMap<String, Object> getAnalyticsExtras(ChatNotification notification) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("Type", notification.Type);
        extras.put("LivePersonRTSessionID", notification.LivePersonRTSessionID);
        // ChatLineId is added only when it is non-null and non-empty, while Type and
        // LivePersonRTSessionID are put even when null.
        if (notification.ChatLineId != null && !notification.ChatLineId.isEmpty()) {
            extras.put("ChatLineId", notification.ChatLineId);
        }

        return extras;
    }
}
