package com.renratro.solutohome.gcm.badgeCalculators;

import android.app.NotificationManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.constants.ConfigurationKeys;
import com.renratro.solutohome.contactSupport.asyncChat.AsyncChatNotification;
import com.renratro.solutohome.gcm.NotificationCounter;

import rx.Observable;

/**
 * Counts the async chat messages held by the async chat summary in the shade.
 */
public class AsyncChatNotificationBadgeCalculator implements NotificationBadgeCalculator {
    private final ConfigurationSet mConfigurationSet;
    private final NotificationManager mNotificationManager;

    public AsyncChatNotificationBadgeCalculator(ConfigurationSet configurationSet, NotificationManager notificationManager) {
        mConfigurationSet = configurationSet;
        mNotificationManager = notificationManager;
    }

    @Override
    public Observable<Integer> getBadgeCount() {
        if (!mConfigurationSet.getBoolean(ConfigurationKeys.notificationChatBadgeIsEnabled, false)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(0);
        }
        int count = 0;
        for (StatusBarNotification sbn : mNotificationManager.getActiveNotifications()) {
            if (sbn.getId() == AsyncChatNotification.ASYNC_CHAT_NOTIFICATION_SUMMARY_ID
                    && AsyncChatNotification.ASYNC_CHAT_NOTIFICATION_GROUP.equals(sbn.getNotification().getGroup())) {
                count += NotificationCounter.getCount(sbn);
            }
        }
        return Observable.just(count);
    }
}
