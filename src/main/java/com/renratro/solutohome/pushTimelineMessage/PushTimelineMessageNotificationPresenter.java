/*
 * Shows and cancels the push timeline message notification through the NotificationManager.
 * display gets a click intent and a dismiss intent from the PendingIntentGetter. Both target
 * PushTimelineMessageNotificationReceiver and are told apart by event name. The notification is
 * built from the shared base builder, with a group, the default notification sound and a vibration
 * pattern added. Showing and cancelling both use the fixed ID from
 * PushTimelineMessageNotification, so they act on a single slot.
 */
package com.renratro.solutohome.pushTimelineMessage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.renratro.solutohome.contactSupport.contactSupportNotifications.PendingIntentGetter;
import com.renratro.solutohome.gcm.NotificationPresenterBuilder;

public class PushTimelineMessageNotificationPresenter {

    private Context mContext;
    private NotificationManager mNotificationManager;
    private PendingIntentGetter mPendingIntentGetter;

    /**
     * Pattern in milliseconds using Android's format: wait 400 ms, then vibrate for 900 ms.
     */
    private final long[] notificationVibration = {400, 900};
    /**
     * Resolved once per presenter to the device's default notification sound.
     */
    private final Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    public PushTimelineMessageNotificationPresenter(
            Context context,
            NotificationManager notificationManager,
            PendingIntentGetter pendingIntentGetter) {
        mContext = context;
        mNotificationManager = notificationManager;
        mPendingIntentGetter = pendingIntentGetter;

    }

    public void display(PushTimelineMessageNotification notification) {
        // The event name passed in is the only difference between the two intents; both carry the
        // same notification.
        PendingIntent clickPendingIntent = mPendingIntentGetter.getPendingIntent(notification, PushTimelineMessageNotificationReceiver.class, PushTimelineMessageNotificationEventsName.clicked);
        PendingIntent dismissPendingIntent = mPendingIntentGetter.getPendingIntent(notification, PushTimelineMessageNotificationReceiver.class, PushTimelineMessageNotificationEventsName.dismissed);

        displayNotification(clickPendingIntent, dismissPendingIntent, notification);
    }

    public void cancelNotification() {
        // Removes whatever is posted under the shared ID, and does nothing if no notification is
        // shown.
        mNotificationManager.cancel(PushTimelineMessageNotification.ID);
    }

    private void displayNotification(PendingIntent clickPendingIntent, PendingIntent dismissPendingIntent, PushTimelineMessageNotification notification) {
        Notification pushTimelineMessageNotification = getPushTimelineMessageNotificationBuilder(clickPendingIntent, dismissPendingIntent,
                notification.NotificationHeadline, notification.NotificationMessage).build();

        // Posting under the same ID replaces a notification that is still on screen instead of
        // adding a second one.
        mNotificationManager.notify(PushTimelineMessageNotification.ID, pushTimelineMessageNotification);
    }

    private NotificationCompat.Builder getPushTimelineMessageNotificationBuilder(
            PendingIntent clickPendingIntent,
            PendingIntent dismissPendingIntent,
            String notificationHeadline,
            String notificationMessage) {
        NotificationCompat.Builder builder = NotificationPresenterBuilder.getBuilder(clickPendingIntent, dismissPendingIntent,
                notificationHeadline, notificationMessage, mContext);

        // Group, sound and vibration are set after the base builder, so they replace any values it
        // set for these.
        builder.setGroup(PushTimelineMessageNotification.GROUP);
        builder.setSound(notificationSound);
        builder.setVibrate(notificationVibration);

        return builder;
    }
}
