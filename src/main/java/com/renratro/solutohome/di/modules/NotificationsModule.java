/*
 * Dagger module methods for notifications: one looks up Android's NotificationManager from a
 * Context, and the other gathers four badge calculators into one list. Factories in this package
 * call these methods and null-check what they return.
 */
package com.renratro.solutohome.di.modules;

import android.app.NotificationManager;
import android.content.Context;

import com.renratro.solutohome.gcm.badgeCalculators.AsyncChatNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.ChatNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.ConversationNotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.NotificationBadgeCalculator;
import com.renratro.solutohome.gcm.badgeCalculators.PrefilledOmniboxNotificationBadgeCalculator;

import java.util.Arrays;
import java.util.List;

public class NotificationsModule {

    /**
     * The cast assumes NOTIFICATION_SERVICE yields a NotificationManager; getSystemService can
     * return null, and the calling factory rejects that case.
     */
    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    List<NotificationBadgeCalculator> provideNotificationBadgeCalculators(
            AsyncChatNotificationBadgeCalculator asyncChatNotificationBadgeCalculator,
            ChatNotificationBadgeCalculator chatNotificationBadgeCalculator,
            ConversationNotificationBadgeCalculator conversationNotificationBadgeCalculator,
            PrefilledOmniboxNotificationBadgeCalculator prefilledOmniboxNotificationBadgeCalculator) {
        // Arrays.asList gives a fixed-size list in argument order (async chat, chat, conversation,
        // prefilled omnibox), so callers cannot add or remove calculators.
        return Arrays.asList(asyncChatNotificationBadgeCalculator, chatNotificationBadgeCalculator, conversationNotificationBadgeCalculator, prefilledOmniboxNotificationBadgeCalculator);
    }
}
