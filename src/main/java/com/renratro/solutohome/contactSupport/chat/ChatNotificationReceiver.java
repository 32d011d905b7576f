/*
 * Handles the user's clicks on and dismissals of chat notifications. After the base receiver runs,
 * it reads the intent action and the JSON in the Data extra. A click dispatches analytics and,
 * when the app is in the background, opens MainActivity and cancels the chat notification group; a
 * dismissal only dispatches analytics. The dispatcher, foreground checker and group canceler are
 * public fields filled in by the app component's inject call.
 */
package com.renratro.solutohome.contactSupport.chat;

import android.content.Context;
import android.content.Intent;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.diframework.InjectingBroadcastReceiver;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.exceptions.ExtraDataCreator;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.gcm.GroupNotificationsCanceler;
import com.renratro.solutohome.timeline.MainActivity;
import com.google.gson.Gson;
import com.dramelin.exceptionEnrichment.ExtraData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatNotificationReceiver extends InjectingBroadcastReceiver {
    private static final Logger logger = LoggerFactory.getLogger(ChatNotificationReceiver.class);

    public AnalyticsDispatcher mAnalyticsDispatcher;
    public AppForegroundChecker mAppForegroundChecker;
    public GroupNotificationsCanceler mNotificationsCanceler;

    /**
     * Assumes the application context is DramelinHomeApp; any other type fails the cast.
     */
    @Override
    protected void injectReceiver(Context context) {
        DramelinHomeApp app = (DramelinHomeApp) context.getApplicationContext();
        app.getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Called first, before any injected field is read further down.
            super.onReceive(context, intent);

            String action = intent.getAction();
            // An empty action or an empty Data extra ends handling without dispatching any
            // analytics.
            if (action.isEmpty() || intent.getStringExtra("Data").isEmpty())
                return;

            ChatNotification notification = new Gson().fromJson(intent.getStringExtra("Data"), ChatNotification.class);
            // Click analytics are dispatched before the foreground check, so clicks are recorded
            // even when the app is already open.
            if (notification != null && action.equals(ChatNotificationEventsName.clicked)) {
                dispatchAnalyticsAbout(notification, ChatNotificationEventsName.clicked);

                // if app is on foreground we'll just ignore the click
                if (mAppForegroundChecker.isAppOnForeground())
                    return;

                Intent mainActivityIntent = new Intent(context, MainActivity.class);
                mainActivityIntent.putExtra("origin", ChatNotification.CHAT_NOTIFICATION_ORIGIN);
                // NEW_TASK is needed to start an activity from a receiver's context; SINGLE_TOP
                // reuses a MainActivity already at the top instead of stacking another one.
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(mainActivityIntent);
                // The whole chat group is canceled after the activity starts, not just the entry
                // that was clicked.
                mNotificationsCanceler.cancelAllNotificationsForGroup(ChatNotification.CHAT_NOTIFICATION_GROUP);
            }

            // Dismissals only record analytics; no activity is started and nothing is canceled.
            if (action.equals(ChatNotificationEventsName.dismissed)) {
                dispatchAnalyticsAbout(notification, ChatNotificationEventsName.dismissed);
            }
        } catch (Exception ex) {
            // Exceptions are enriched with data taken from the intent and logged instead of
            // escaping onReceive.
            ExtraData.enrichedException(ex, ExtraDataCreator.fromIntent(intent));
            logger.error("error handling a chat notification user interaction event", ex);
        }

    }

    private void dispatchAnalyticsAbout(ChatNotification notification, String eventName) {
        // IsAppInForeground is read at dispatch time and sent together with the session fields.
        ChatNotificationAnalytics.from(mAnalyticsDispatcher)
                .withChatNotificationExtra(notification)
                .withExtra("IsAppInForeground", mAppForegroundChecker.isAppOnForeground())
                .dispatch(eventName);
    }
}
