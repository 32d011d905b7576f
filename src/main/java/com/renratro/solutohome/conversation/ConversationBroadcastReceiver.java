/*
 * Handles taps, swipe-aways and custom-action buttons on conversation notifications.
 * getPendingIntent packs the notification as JSON under "Data", an optional custom action, and an
 * event name as the intent action. When the system later delivers that broadcast, onReceive
 * rebuilds the notification from the JSON, prepares an analytics builder with its id, type and
 * url, and branches on the action. Depending on the event it cancels the shown notification,
 * collapses the notification shade, starts MainActivity or NotificationsActivity with the raw
 * JSON, and dispatches analytics events.
 */
package com.renratro.solutohome.conversation;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.diframework.InjectingBroadcastReceiver;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.notifications.NotificationsActivity;
import com.renratro.solutohome.timeline.MainActivity;
import com.renratro.solutohome.util.AppState;
import com.google.gson.Gson;

import dramelin.timemonitor.TimeMonitor;

import java.util.concurrent.atomic.AtomicInteger;

public class ConversationBroadcastReceiver extends InjectingBroadcastReceiver {
    /**
     * Source of request codes for getPendingIntent. It is seeded from the current time truncated
     * to int and incremented atomically, so codes differ between calls within the process, even
     * across threads.
     */
    private static final AtomicInteger sRequestCounter = new AtomicInteger((int) System.currentTimeMillis());
    /**
     * Set only by injection through injectReceiver; every analytics event in this receiver is sent
     * through it.
     */
    AnalyticsDispatcher mAnalyticsDispatcher;

    @Override
    protected void injectReceiver(Context context) {
        ((DramelinHomeApp)context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        String action = intent.getAction();
        String additionalData = intent.getStringExtra("Data");

        // The JSON is the same string getPendingIntent stored under "Data", so it maps back to the
        // ConversationNotification the notification was built from.
        ConversationNotification conversationNotification =
                new Gson().fromJson(additionalData, ConversationNotification.class);

        AnalyticsBuilder analyticsBuilder = ConversationAnalyticsBuilder.from(mAnalyticsDispatcher)
                .withConversationNotificationInfo(conversationNotification);

        // How each action is handled: Dismiss and any unlisted action reach default and are
        // dispatched under their own name. Clicked dispatches only ContentItem_Preview_Click,
        // through openNotification. GalleryClicked dispatches ContentItem_Preview_Click and then
        // ContentItem_Gallery_Click.
        switch (action) {
            case ConversationNotificationEvents.CustomActionClicked:
                handleCustomActionClicked(context, intent, additionalData, conversationNotification, analyticsBuilder);
                break;
            case ConversationNotificationEvents.Clicked:
                openNotification(context, additionalData, analyticsBuilder, conversationNotification.NotificationLoadingMethod);
                break;
            case ConversationNotificationEvents.GalleryClicked:
                closeCurtain(context);
                openNotification(context, additionalData, analyticsBuilder, conversationNotification.NotificationLoadingMethod);
                // fall thru to also dispatch analytics
            default:
                // dismiss
                analyticsBuilder.dispatch(action);
                break;
        }
    }

    /**
     * Cancels the tapped notification and reports the click with the action's type and title. Only
     * for Open (matched ignoring case) does it also collapse the shade and open the content; any
     * other type just removes the notification and reports the click.
     */
    private void handleCustomActionClicked(Context context, Intent intent, String additionalData,
                                           ConversationNotification conversationNotification, AnalyticsBuilder analyticsBuilder) {
        removeNotificationFromCurtain(context, conversationNotification.Id);
        // Stored by getPendingIntent as a Serializable extra; the presenter's createCustomAction
        // supplies it together with the CustomActionClicked action.
        NotificationCustomAction customAction = (NotificationCustomAction) intent.getSerializableExtra("CustomAction");
        // The extended builder is kept and handed to openNotification, so the
        // ContentItem_Preview_Click event sent for Open also carries ActionId and ActionTitle.
        analyticsBuilder = analyticsBuilder
                .withExtra("ActionId", customAction.ActionType)
                .withExtra("ActionTitle", customAction.Title);
        analyticsBuilder.dispatch(ConversationNotificationEvents.CustomActionClicked);

        if(customAction.ActionType.equalsIgnoreCase(ConversationNotificationCutomActions.Open)){
            closeCurtain(context);
            openNotification(context, additionalData, analyticsBuilder, conversationNotification.NotificationLoadingMethod);
        }
    }

    /**
     * Reports the click, then starts the conversation screen with the raw notification JSON under
     * "data" and the origin marker under "origin".
     */
    private void openNotification(Context context, String additionalData, AnalyticsBuilder analyticsBuilder, String notificationLoadingMethod) {
        TimeMonitor.start("NotificationPreviewClick");
        analyticsBuilder.dispatch(ConversationNotificationEvents.Clicked);

        // when the app isn't running and the notification asks for the content viewer only, open just the notification
        Intent intent;
        // Example: loading method "ContentViewerOnly" with the app not running opens
        // NotificationsActivity alone. The same method while the app runs, or a null or different
        // method, goes to MainActivity. The null check comes first because equals is called on the
        // field.
        if(notificationLoadingMethod != null && notificationLoadingMethod.equals("ContentViewerOnly") && !AppState.isAppRunning(context)) {
            intent = new Intent(context, NotificationsActivity.class);
        }
        else {
            intent = new Intent(context, MainActivity.class);
        }

        intent.putExtra("origin", ConversationNotification.CONVERSATION_NOTIFICATION_ORIGIN);
        intent.putExtra("data", additionalData);

        // we use a combination of flags for correct behavior of conversation activity
        int appLaunchFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        intent.addFlags(appLaunchFlags);
        context.startActivity(intent);
    }


    /**
     * Uses the same tag (notification Id) and id pair the presenter passes to notify, so exactly
     * the shown notification is cancelled.
     */
    private void removeNotificationFromCurtain(Context context, String notificationId) {
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId, ConversationNotification.CONVERSATION_NOTIFICATION_CURTAIN_ID);
    }

    private void closeCurtain(Context context) {
        // ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade so the opened activity is
        // visible right away.
        final Intent closeCurtainIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(closeCurtainIntent);
    }

    public static PendingIntent getPendingIntent(final Context context, final ConversationNotification conversationNotification, final String action, NotificationCustomAction customAction) {
        // The system treats PendingIntents that differ only in extras as the same intent. A
        // distinct request code per call therefore keeps each notification's own data, and
        // FLAG_CANCEL_CURRENT replaces any matching earlier one.
        int request = sRequestCounter.incrementAndGet(); // this is request code so every broadcast we dispatch has a different extra data

        // creates the intent
        Intent intent = new Intent(context, ConversationBroadcastReceiver.class);
        intent.putExtra("Data", new Gson().toJson(conversationNotification));
        if(customAction != null) {
            intent.putExtra("CustomAction", customAction);
        }

        // The action string doubles as the analytics event name and is what onReceive switches on.
        intent.setAction(action);
        // creates the pending intent
        return PendingIntent.getBroadcast(context, request, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Overload for the plain click and dismiss intents, which carry no custom action.
     */
    public static PendingIntent getPendingIntent(final Context context, final ConversationNotification conversationNotification, final String action) {
        return getPendingIntent(context, conversationNotification, action, null);
    }
}
