package com.renratro.solutohome.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.renratro.solutohome.R;

/**
 * The common base of the app's notifications: the general channel, the app's icon, the texts and
 * the tap and dismiss intents. Presenters add grouping, style and alerts on top.
 */
public class NotificationPresenterBuilder {
    public static final String GENERAL_CHANNEL_ID = "GeneralChannelId";

    public static NotificationCompat.Builder getBuilder(PendingIntent clickedPendingIntent, PendingIntent dismissedPendingIntent,
                                                        String title, String text, Context context) {
        return new NotificationCompat.Builder(context, GENERAL_CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon)
                .setColor(ContextCompat.getColor(context, R.color.notification_icon_bg))
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(clickedPendingIntent)
                .setDeleteIntent(dismissedPendingIntent)
                .setAutoCancel(true);
    }
}
