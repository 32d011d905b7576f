/*
 * Posts and removes the prefilled omnibox notification. display gets click and dismiss
 * PendingIntents aimed at PrefilledOmniboxNotificationReceiver, tagged with the clicked and
 * dismissed event names. It builds the notification from the shared builder, adds group, sound and
 * vibration, and posts it under the fixed ID. cancelNotification removes that same ID, so posting
 * and cancelling must keep using one id.
 */
package com.renratro.solutohome.prefilledOmnibox;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.renratro.solutohome.contactSupport.contactSupportNotifications.PendingIntentGetter;
import com.renratro.solutohome.gcm.NotificationPresenterBuilder;

public class PrefilledOmniboxNotificationPresenter
{
    private Context mContext;
    private NotificationManager mNotificationManager;
    private PendingIntentGetter mPendingIntentGetter;
    /**
     * Android vibration pattern: wait 400 ms, then vibrate for 900 ms.
     */
    private final long[] notificationVibration = {400, 900};
    /**
     * Resolved once per presenter instance from the device's default notification sound.
     */
    private final Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    public PrefilledOmniboxNotificationPresenter(
            Context context,
            NotificationManager notificationManager,
            PendingIntentGetter pendingIntentGetter)
    {
        mContext = context;
        mNotificationManager = notificationManager;
        mPendingIntentGetter = pendingIntentGetter;
    }

    public void display(PrefilledOmniboxNotification prefilledOmniboxNotification)
    {
        PendingIntent clickIntent = mPendingIntentGetter.getPendingIntent(prefilledOmniboxNotification, PrefilledOmniboxNotificationReceiver.class, PrefilledOmniboxNotificationEventsName.clicked);
        PendingIntent dismissIntent = mPendingIntentGetter.getPendingIntent(prefilledOmniboxNotification, PrefilledOmniboxNotificationReceiver.class, PrefilledOmniboxNotificationEventsName.dismissed);
        displayNotification(clickIntent, dismissIntent, prefilledOmniboxNotification);
    }

    public void cancelNotification()
    {
        mNotificationManager.cancel(PrefilledOmniboxNotification.ID);
    }

    private void displayNotification(PendingIntent clickIntent, PendingIntent dismissIntent, PrefilledOmniboxNotification prefilledOmniboxNotification)
    {
        NotificationCompat.Builder builder = getPrefilledOmniboxNotificationBuilder(
                clickIntent,
                dismissIntent,
                prefilledOmniboxNotification.Headline,
                prefilledOmniboxNotification.Message);

        Notification notification = builder.build();
        // Posting under the fixed id replaces any earlier prefilled omnibox notification instead
        // of stacking a second one.
        mNotificationManager.notify(PrefilledOmniboxNotification.ID, notification);
    }

    private NotificationCompat.Builder getPrefilledOmniboxNotificationBuilder(
            PendingIntent clickIntent,
            PendingIntent dismissIntent,
            String title,
            String message)
    {
        NotificationCompat.Builder builder = NotificationPresenterBuilder.getBuilder(
                clickIntent,
                dismissIntent,
                title,
                message,
                mContext);

        // Set after the shared builder returns, so these values take precedence over any it chose
        // for the same settings.
        builder.setGroup(PrefilledOmniboxNotification.GROUP);

        builder.setSound(notificationSound);
        builder.setVibrate(notificationVibration);

        return builder;
    }

}
