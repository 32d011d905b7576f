/*
 * Handles an incoming async chat push. It parses the message from the bundle, decides whether to
 * show it, shows it through the presenter, bumps the badge and reports a received analytics event.
 * The notification is suppressed only when the app is in the foreground on the timeline scene.
 * Each path that returns normally dispatches one received event, whose IsPresented and Reason
 * extras record which case applied. The foreground check runs once, so the decision and the
 * reported reason come from the same reading.
 */
package com.renratro.solutohome.contactSupport.asyncChat;

import android.os.Bundle;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.constants.ReactNativeSceneNames;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;
import com.renratro.solutohome.util.ReactNativeCurrentSceneNameProxy;
import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AsyncChatNotificationHandler implements GcmRequestHandler
{
    private static final Logger logger = LoggerFactory.getLogger(AsyncChatNotificationHandler.class);
    private final AsyncChatNotificationPresenter mPresenter;
    private AppForegroundChecker mAppForegroundChecker;
    private final NotificationBadgeCountHandler mNotificationBadgeCountHandler;
    private final AnalyticsDispatcher mAnalyticsDispatcher;
    private final ReactNativeCurrentSceneNameProxy mReactNativeCurrentSceneNameProxy;

    public AsyncChatNotificationHandler(AppForegroundChecker foregroundChecker, AsyncChatNotificationPresenter presenter, NotificationBadgeCountHandler notificationBadgeCountHandler, AnalyticsDispatcher analyticsDispatcher, ReactNativeCurrentSceneNameProxy reactNativeCurrentSceneNameProxy)
    {
        mAppForegroundChecker = foregroundChecker;
        mPresenter = presenter;
        mNotificationBadgeCountHandler = notificationBadgeCountHandler;
        mAnalyticsDispatcher = analyticsDispatcher;
        mReactNativeCurrentSceneNameProxy = reactNativeCurrentSceneNameProxy;
    }

    @Override
    public void handleRequest(Bundle bundle)
    {
        logger.info("got an incoming async chat notification gcm");

        // The payload is a JSON string under the Data key; fields absent from it stay null after
        // parsing.
        AsyncChatNotification notification = parseNotification(bundle.getString("Data"));

        boolean isForeground = mAppForegroundChecker.isAppOnForeground();

        // The scene name is compared ignoring case; when the app is in the background the scene is
        // not consulted at all.
        if (isForeground && mReactNativeCurrentSceneNameProxy.getReactNativeCurrentSceneName().equalsIgnoreCase(ReactNativeSceneNames.timeline))
        {
            logger.info("app is in foreground on timeline page so aborting notification");

            AsyncChatNotificationAnalytics.from(mAnalyticsDispatcher)
                    .withChatNotificationExtra(notification)
                    .withExtra("IsPresented", false)
                    .withExtra("Reason","AppOnTimelinePage")
                    .dispatch(AsyncChatNotificationEventsName.received);

            // Returning here skips the headline check, the display and the badge update.
            return;
        }

        logger.info("app in background or not on timeline page - going to show async chat notification");
        String title = notification.Headline;

        // Checked only on the show path and before display, so a missing or empty headline throws
        // without showing anything, updating the badge or dispatching analytics.
        if (title == null || title.isEmpty())
            throw new IllegalArgumentException("async chat notification must have an headline");

        mPresenter.display(notification);


        // The badge count is bumped only after the notification was displayed, and only when badge
        // counting is enabled.
        if(mNotificationBadgeCountHandler.isBadgeCountEnabled())
        {
            mNotificationBadgeCountHandler.updateBadgeCount();
        }

        // Uses the foreground value read at the start rather than asking again.
        if (isForeground)
        {
            logger.info("app is in foreground but not on timeline page - notification was presented");
            AsyncChatNotificationAnalytics.from(mAnalyticsDispatcher)
                    .withChatNotificationExtra(notification)
                    .withExtra("IsPresented", true)
                    .withExtra("Reason","AppNotOnTimelinePage")
                    .dispatch(AsyncChatNotificationEventsName.received);
        }
        else
        {
            logger.info("app is in background - notification was presented");
            AsyncChatNotificationAnalytics.from(mAnalyticsDispatcher)
                    .withChatNotificationExtra(notification)
                    .withExtra("IsPresented", true)
                    .withExtra("Reason","AppInBackground")
                    .dispatch(AsyncChatNotificationEventsName.received);
        }

    }

    private AsyncChatNotification parseNotification(String value)
    {
        return new Gson().fromJson(value, AsyncChatNotification.class);
    }

}
