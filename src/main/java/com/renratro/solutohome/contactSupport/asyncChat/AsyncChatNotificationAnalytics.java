/*
 * Starts analytics events for async chat notifications. from wraps a dispatcher, and
 * withChatNotificationExtra returns an AnalyticsBuilder that already carries the session id as
 * identity plus fixed message extras. Callers then add more extras before dispatching.
 */
package com.renratro.solutohome.contactSupport.asyncChat;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;

import java.util.HashMap;

public class AsyncChatNotificationAnalytics
{
    private AnalyticsDispatcher mAnalyticsDispatcher;

    /**
     * Static shorthand for the constructor, so a call can chain in one expression.
     */
    public static AsyncChatNotificationAnalytics from(AnalyticsDispatcher analyticsDispatcher)
    {
        return new AsyncChatNotificationAnalytics(analyticsDispatcher);
    }

    public AsyncChatNotificationAnalytics(AnalyticsDispatcher analyticsDispatcher)
    {
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    public AnalyticsBuilder withChatNotificationExtra(AsyncChatNotification asyncChatNotification)
    {
        return AnalyticsBuilder.from(mAnalyticsDispatcher)
                .withIdentity("SessionId", asyncChatNotification.SessionId)
                .withExtras(getAnalyticsExtras(asyncChatNotification));
    }

    /**
     * A new map per call; only TechId comes from the notification, and the other four entries are
     * fixed values.
     */
    private HashMap<String, Object> getAnalyticsExtras(AsyncChatNotification asyncChatNotification)
    {
        HashMap<String, Object> extras = new HashMap<>();

        extras.put("MessageSender", "Tech");
        extras.put("MessageReceiver", "Customer");
        extras.put("TechId", asyncChatNotification.TechId);
        extras.put("Channel", "PushNotification");
        extras.put("MessageType", "MessagingAlert");

        return extras;
    }
}
