package com.renratro.solutohome.gcm.badgeCalculators;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.conversation.ConversationHistoryApi;
import com.renratro.solutohome.storage.AppStorage;

import rx.Observable;

/**
 * Counts the device's unread timeline items, as the conversation history server reports them.
 * Without the timeline or a device id there is nothing to count.
 */
public class ConversationNotificationBadgeCalculator implements NotificationBadgeCalculator {
    private final ConfigurationSet mConfigurationSet;
    private final ConversationHistoryApi mConversationHistoryApi;
    private final AppStorage mAppStorage;

    public ConversationNotificationBadgeCalculator(ConfigurationSet configurationSet,
                                                   ConversationHistoryApi conversationHistoryApi, AppStorage appStorage) {
        mConfigurationSet = configurationSet;
        mConversationHistoryApi = conversationHistoryApi;
        mAppStorage = appStorage;
    }

    @Override
    public Observable<Integer> getBadgeCount() {
        String deviceId = mAppStorage.get("deviceId", null);
        if (!mConfigurationSet.getBoolean("timeline_enabled", false) || deviceId == null || deviceId.isEmpty()) {
            return Observable.just(0);
        }
        return mConversationHistoryApi.getUnreadNotificationsCount(deviceId);
    }
}
