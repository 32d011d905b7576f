package com.renratro.solutohome.gcm.badgeCalculators;

import android.app.NotificationManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.renratro.solutohome.prefilledOmnibox.PrefilledOmniboxNotification;

import rx.Observable;

/**
 * Counts 1 while the prefilled omnibox notification is in the shade.
 */
public class PrefilledOmniboxNotificationBadgeCalculator implements NotificationBadgeCalculator {
    private final NotificationManager mNotificationManager;

    public PrefilledOmniboxNotificationBadgeCalculator(NotificationManager notificationManager) {
        mNotificationManager = notificationManager;
    }

    @Override
    public Observable<Integer> getBadgeCount() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(0);
        }
        for (StatusBarNotification sbn : mNotificationManager.getActiveNotifications()) {
            if (sbn.getId() == PrefilledOmniboxNotification.ID) {
                return Observable.just(1);
            }
        }
        return Observable.just(0);
    }
}
