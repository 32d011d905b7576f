/*
 * Lists the app's notifications that are currently shown, belong to a given group and have one of
 * the given IDs. It gets them by scanning NotificationManager.getActiveNotifications.
 */
package com.renratro.solutohome.util;

import android.app.NotificationManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

public class NotificationsProvider {
    private NotificationManager mNotificationManager;

    public NotificationsProvider(NotificationManager notificationManager){
        mNotificationManager = notificationManager;
    }

    public List<StatusBarNotification> getActiveNotificationsByGroup(String groupKey, List<Integer> notificationsIDsToFilterBy) {
        List<StatusBarNotification> activeNotifications = new ArrayList<StatusBarNotification>();
        // getActiveNotifications exists only from API 23, so older devices always get an empty
        // list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (StatusBarNotification sbn : mNotificationManager.getActiveNotifications()) {
                // Both tests must pass; calling equals on groupKey makes a notification with no
                // group (null) count as no match.
                if (notificationsIDsToFilterBy.contains(sbn.getId()) && groupKey.equals(sbn.getNotification().getGroup())) {
                    activeNotifications.add(sbn);
                }
            }
        }
        return activeNotifications;
    }
}
