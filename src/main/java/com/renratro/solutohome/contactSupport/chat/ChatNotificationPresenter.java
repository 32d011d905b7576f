/*
 * Builds and posts chat notifications in the system tray. display creates click and dismiss
 * pending intents aimed at ChatNotificationReceiver. It then either posts one summary notification
 * under a fixed id that lists the group's active notifications, or posts a single notification
 * under an id derived from the message, depending on chatnotifications_grouping_enabled. Both
 * paths use a shared builder that sets the chat group and cached icon. Configuration flags can add
 * maximum priority, sound and vibration.
 */
package com.renratro.solutohome.contactSupport.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.R;
import com.renratro.solutohome.contactSupport.contactSupportNotifications.InboxStyleGroupNotificationGetter;
import com.renratro.solutohome.contactSupport.contactSupportNotifications.PendingIntentGetter;
import com.renratro.solutohome.gcm.NotificationCounter;
import com.renratro.solutohome.gcm.NotificationPresenterBuilder;
import com.renratro.solutohome.util.NotificationsProvider;

import java.util.Arrays;
import java.util.List;

public class ChatNotificationPresenter {
    /**
     * Vibration pattern in Android's wait/vibrate form: wait 1000 ms, then vibrate for 1000 ms.
     */
    private final long[] notificationVibration = new long[]{1000, 1000};
    /**
     * Resolved once per presenter instance as the device's default notification sound.
     */
    private final Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    private Context mContext;
    private ConfigurationSet mConfigurationSet;
    private NotificationManager mNotificationManager;
    private NotificationsProvider mNotificationsProvider;
    private PendingIntentGetter mPendingIntentGetter;

    public ChatNotificationPresenter(Context context, ConfigurationSet configurationSet,
                                     NotificationManager notificationManager, NotificationsProvider notificationsProvider,
                                     PendingIntentGetter pendingIntentGetter) {
        mContext = context;
        mConfigurationSet = configurationSet;
        mNotificationManager = notificationManager;
        mNotificationsProvider = notificationsProvider;
        mPendingIntentGetter = pendingIntentGetter;
    }

    public void display(ChatNotification notification) {
        PendingIntent clickedPendingIntent = mPendingIntentGetter.getPendingIntent(notification, ChatNotificationReceiver.class, ChatNotificationEventsName.clicked);
        PendingIntent dismissedPendingIntent = mPendingIntentGetter.getPendingIntent(notification, ChatNotificationReceiver.class, ChatNotificationEventsName.dismissed);

        // With grouping enabled, only the summary notification is posted or replaced; no separate
        // entry is posted for this message.
        if (mConfigurationSet.getBoolean("chatnotifications_grouping_enabled", false)) {
            displaySummaryNotification(clickedPendingIntent, dismissedPendingIntent, notification.Headline, notification.Message);
        } else {
            displayNotification(clickedPendingIntent, dismissedPendingIntent, notification);
        }
    }

    private void displayNotification(PendingIntent clickedPendingIntent, PendingIntent dismissPendingIntent, ChatNotification chatNotification){
        // The chat line id is also used as the sort key, which is compared as a string, so "10"
        // sorts before "9".
        NotificationCompat.Builder builder = getChatNotificationBuilder(clickedPendingIntent, dismissPendingIntent, chatNotification.Headline, chatNotification.Message);
        //sort notifications by chat line id
        builder.setSortKey(chatNotification.ChatLineId);

        // When reached from display, grouping is off, so the configured priority, sound and
        // vibration are applied here.
        if(!mConfigurationSet.getBoolean("chatnotifications_grouping_enabled", false)) {
            addPropertiesByConfigurationToNotification(builder);
        }

        Notification notification = builder.build();
        // Posting under an id that is already showing replaces that notification, so each chat
        // line keeps a single entry.
        int id = getChatNotificationId(chatNotification);
        mNotificationManager.notify(id, notification);
    }

    private void displaySummaryNotification(PendingIntent clickedPendingIntent, PendingIntent dismissPendingIntent, String headline, String summaryText) {
        // Active notifications in the chat group, with the summary's own id passed as excluded so
        // that it is not counted among them.
        List<StatusBarNotification> currentChatNotifications = getActiveChatNotifications();

        // The inbox style receives the active notifications, the new message text and the computed
        // count text.
        NotificationCompat.InboxStyle inboxStyle = InboxStyleGroupNotificationGetter.getInboxStyleGroupedNotification(currentChatNotifications, summaryText, getSummaryText(currentChatNotifications));

        // Example: if the first active notification carries a count of 2, summaryText becomes "3"
        // followed by the new-messages string. With no active notifications, or a count of 0, the
        // incoming message text is shown instead.
        int count = currentChatNotifications.isEmpty() ? 0 : NotificationCounter.getCount(currentChatNotifications.get(0));
        if(count != 0) {
            summaryText = getSummaryText(currentChatNotifications);
        }

        NotificationCompat.Builder builder = getChatNotificationBuilder(clickedPendingIntent, dismissPendingIntent, headline, summaryText);

        //the group summary uses normal priority
        builder.setPriority(0);
        builder.setGroupSummary(true);
        builder.setStyle(inboxStyle);

        // This runs after setPriority(0), so when the preview popup flag is on, the summary ends
        // up at maximum priority.
        addPropertiesByConfigurationToNotification(builder);

        Notification notification = builder.build();
        // The fixed id makes each new summary replace the previous one instead of stacking.
        int id = ChatNotification.CHAT_NOTIFICATION_SUMMARY_ID;
        mNotificationManager.notify(id, notification);
    }

    private void addPropertiesByConfigurationToNotification(NotificationCompat.Builder builder) {
        // Each of these flags defaults to false, so a missing key leaves the builder's own setting
        // unchanged.
        if (mConfigurationSet.getBoolean("chatnotifications_previewpopup_enabled", false)) {
            builder.setPriority(Notification.PRIORITY_MAX);
        }

        if (mConfigurationSet.getBoolean("chatnotifications_sound_enabled", false)) {
            builder.setSound(notificationSound);
        }

        if (mConfigurationSet.getBoolean("chatnotifications_vibration_enabled", false)) {
            builder.setVibrate(notificationVibration);
        }
    }

    private NotificationCompat.Builder getChatNotificationBuilder(PendingIntent clickedPendingIntent, PendingIntent dismissPendingIntent,
                                                                  String headline, String summaryText) {
        // Both display paths use this builder; giving every chat notification the same group is
        // what lets getActiveChatNotifications find them later.
        NotificationCompat.Builder builder = NotificationPresenterBuilder.getBuilder(clickedPendingIntent, dismissPendingIntent, headline, summaryText, mContext);
        builder.setGroup(ChatNotification.CHAT_NOTIFICATION_GROUP);
        builder.setLargeIcon(ChatNotificationIconHolder.getIcon(mContext));
        return builder;
    }

    private List<StatusBarNotification> getActiveChatNotifications() {
        return mNotificationsProvider.getActiveNotificationsByGroup(ChatNotification.CHAT_NOTIFICATION_GROUP,
                Arrays.asList(ChatNotification.CHAT_NOTIFICATION_SUMMARY_ID));
    }

    private String getSummaryText(List<StatusBarNotification> activeNotifications) {
        // Example: a first active notification with count 4 yields "5" followed by the localized
        // new-messages string; an empty list yields 1.
        int count = activeNotifications.isEmpty() ? 0 : NotificationCounter.getCount(activeNotifications.get(0));

        String newMessagesText = mContext.getResources().getString(R.string.chat_notification_new_messages);
        return String.format("%d %s", count + 1, newMessagesText);
    }

    /**
     * session ended notifications share one id; other notifications use their chat line id.
     */
    private int getChatNotificationId(ChatNotification chatNotification) {
        int notificationId = 0;
        // Example: type SessionEnded always maps to the shared negative id, ChatLineId "42" maps
        // to 42, and a null ChatLineId leaves 0. A non-numeric ChatLineId makes parseInt throw
        // NumberFormatException.
        if (chatNotification.Type.equals("SessionEnded")) {
            notificationId = ChatNotification.CHAT_NOTIFICATION_SESSION_ENDED_ID;
        } else if (chatNotification.ChatLineId != null) {
            notificationId = Integer.parseInt(chatNotification.ChatLineId);
        }

        return notificationId;
    }
}
