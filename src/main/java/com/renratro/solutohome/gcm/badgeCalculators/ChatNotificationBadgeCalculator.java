package com.renratro.solutohome.gcm.badgeCalculators;

import android.app.NotificationManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.constants.ConfigurationKeys;
import com.renratro.solutohome.contactSupport.chat.ChatNotification;
import com.renratro.solutohome.gcm.NotificationCounter;

import rx.Observable;

/**
 * Counts the chat messages in the shade: the lines of the group summary, or one per chat line
 * notification when grouping is off.
 */
public class ChatNotificationBadgeCalculator implements NotificationBadgeCalculator {
    private final ConfigurationSet mConfigurationSet;
    private final NotificationManager mNotificationManager;

    public ChatNotificationBadgeCalculator(ConfigurationSet configurationSet, NotificationManager notificationManager) {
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
            if (ChatNotification.CHAT_NOTIFICATION_GROUP.equals(sbn.getNotification().getGroup())) {
                count += sbn.getId() == ChatNotification.CHAT_NOTIFICATION_SUMMARY_ID ? NotificationCounter.getCount(sbn) : 1;
            }
        }
        return Observable.just(count);
    }
}
