/*
 * Handles taps and dismissals on async support-chat notifications. onReceive runs the base
 * receiver, parses the JSON in the Data extra into an AsyncChatNotification, and sends an
 * analytics event named after the action. A preview click can also open MainActivity and clear the
 * notification group. It skips that step when the app is already in the foreground on the timeline
 * scene. Any exception is enriched with intent data and logged, never rethrown.
 */
package com.renratro.solutohome.contactSupport.asyncChat;

import android.content.Context;
import android.content.Intent;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.diframework.InjectingBroadcastReceiver;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.exceptions.ExtraDataCreator;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.gcm.GroupNotificationsCanceler;
import com.renratro.solutohome.timeline.MainActivity;
import com.renratro.solutohome.util.ReactNativeCurrentSceneNameProxy;
import com.google.gson.Gson;
import com.dramelin.exceptionEnrichment.ExtraData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import javax.inject.Inject;

public class AsyncChatNotificationReceiver extends InjectingBroadcastReceiver {

    private static final Logger logger = LoggerFactory.getLogger(AsyncChatNotificationReceiver.class);
    @Inject public AnalyticsDispatcher mAnalyticsDispatcher;
    @Inject public AppForegroundChecker mAppForegroundChecker;
    @Inject public GroupNotificationsCanceler mNotificationsCanceler;
    @Inject public ReactNativeCurrentSceneNameProxy mReactNativeCurrentSceneNameProxy;

    @Override
    protected void injectReceiver(Context context) {
        ((DramelinHomeApp)context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The base receiver's handling runs before any injected field below is read.
            super.onReceive(context, intent);
            String action = intent.getAction();
            // An empty action or an empty Data payload ends handling without sending any analytics
            // event.
            if (action.isEmpty() || intent.getStringExtra("Data").isEmpty()) return;
            AsyncChatNotification notification = new Gson().fromJson(intent.getStringExtra("Data"), AsyncChatNotification.class);
            if (notification != null && action.equals("Support_Session_Messaging_Notification_PreviewClick")){
                AsyncChatNotificationAnalytics.from(mAnalyticsDispatcher).withChatNotificationExtra(notification).dispatch("Support_Session_Messaging_Notification_PreviewClick");
                // Navigation happens when the app is in the background or shows a scene other than
                // timeline, compared case-insensitively. If the user is already on timeline, only
                // the analytics event is sent.
                if (!mAppForegroundChecker.isAppOnForeground() || !mReactNativeCurrentSceneNameProxy.getReactNativeCurrentSceneName().equalsIgnoreCase("timeline")) {
                    Intent launchAsyncChatActivity = new Intent(context, MainActivity.class);
                    launchAsyncChatActivity.putExtra("origin","asyncChatNotification");
                    launchAsyncChatActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(launchAsyncChatActivity);
                    // After launching, every notification in the async chat group is removed, not
                    // only the tapped one.
                    mNotificationsCanceler.cancelAllNotificationsForGroup("asyncChatNotificationGroup");
                }
            }
            // The preview-click and dismiss actions are different strings, so at most one of the
            // two branches runs for a given intent.
            if (action.equals("Support_Session_Messaging_Notification_Dismiss")) {
                AsyncChatNotificationAnalytics.from(mAnalyticsDispatcher).withChatNotificationExtra(notification).dispatch("Support_Session_Messaging_Notification_Dismiss");
            }

        } catch (Exception e) {
            // Attaches the intent's data to the exception before logging it, so the failure ends
            // here instead of reaching the system.
            ExtraData.enrichedException(e, ExtraDataCreator.fromIntent(intent));
            logger.error("error handling a async chat notification user interaction event", e);
        }
    }
}
