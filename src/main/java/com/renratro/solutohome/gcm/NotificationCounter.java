package com.renratro.solutohome.gcm;

import android.app.Notification;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

/**
 * Reads how many messages a posted group summary holds: one inbox line per message.
 */
public class NotificationCounter {
    public static int getCount(StatusBarNotification statusBarNotification) {
        Notification notification = statusBarNotification.getNotification();
        CharSequence[] lines = notification.extras == null ? null
                : notification.extras.getCharSequenceArray(NotificationCompat.EXTRA_TEXT_LINES);
        return lines == null ? 0 : lines.length;
    }
}
