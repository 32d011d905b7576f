/*
 * Handles an incoming chat push message. The JSON in the bundle's Data entry is parsed into a
 * ChatNotification and a received event is dispatched. Unless the app is in the foreground, the
 * presenter then displays the notification, the badge count is updated when enabled, and a
 * presented event is dispatched.
 */
package com.renratro.solutohome.contactSupport.chat;

import android.os.Bundle;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;
import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatNotificationHandler implements GcmRequestHandler {
    private static final Logger logger = LoggerFactory.getLogger(ChatNotificationHandler.class);

    private final ChatNotificationPresenter mPresenter;
    private final NotificationBadgeCountHandler mNotificationBadgeCountHandler;
    private AppForegroundChecker mAppForegroundChecker;
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    public ChatNotificationHandler(AppForegroundChecker appForegroundChecker,
            ChatNotificationPresenter presenter, NotificationBadgeCountHandler notificationBadgeCountHandler,
            AnalyticsDispatcher analyticsDispatcher) {
        mAppForegroundChecker = appForegroundChecker;
        mPresenter = presenter;
        mNotificationBadgeCountHandler = notificationBadgeCountHandler;
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    @Override
    public void handleRequest(Bundle bundle) {
        logger.info("got an incoming chat notification gcm");
        ChatNotification chatNotification = parseNotification(bundle.getString("Data"));
        // Received is dispatched before the foreground check, so every parsed message is counted
        // even when nothing is shown.
        ChatNotificationAnalytics.from(mAnalyticsDispatcher)
                .withChatNotificationExtra(chatNotification).dispatch(ChatNotificationEventsName.received);

        // While the app is in the foreground no notification is displayed and no presented event
        // is sent.
        if (mAppForegroundChecker.isAppOnForeground()) {
            logger.info("app is in foreground so aborting notification");
            return;
        }

        logger.info("going to show chat notification");
        // A null or empty headline ends handling with an exception, after received was dispatched
        // but before anything is displayed.
        if (chatNotification.Headline == null || chatNotification.Headline.isEmpty()) {
            throw new IllegalArgumentException("chat notification must have an headline");
        }
        mPresenter.display(chatNotification);

        if (mNotificationBadgeCountHandler.isBadgeCountEnabled()) {
            mNotificationBadgeCountHandler.updateBadgeCount();
        }

        // Presented is sent only after display and the optional badge update have returned without
        // throwing.
        ChatNotificationAnalytics.from(mAnalyticsDispatcher)
                .withChatNotificationExtra(chatNotification).dispatch(ChatNotificationEventsName.presented);

    }

    private ChatNotification parseNotification(String notificationJson) {
        // A new Gson per call; with default settings, JSON keys must match ChatNotification's
        // public field names exactly, including capitalization.
        Gson gson = new Gson();
        return gson.fromJson(notificationJson, ChatNotification.class);
    }
}
