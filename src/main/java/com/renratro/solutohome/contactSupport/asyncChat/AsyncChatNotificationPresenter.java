/*
 * Shows async chat messages as one grouped summary notification. display makes a tap intent and a
 * dismiss intent aimed at AsyncChatNotificationReceiver. It then builds the summary from the
 * active notifications in the async chat group, leaving out the summary itself. The summary is
 * posted under a fixed id, so each new message replaces the previous summary rather than adding
 * another notification.
 */
package com.renratro.solutohome.contactSupport.asyncChat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import com.renratro.solutohome.R;
import com.renratro.solutohome.contactSupport.contactSupportNotifications.InboxStyleGroupNotificationGetter;
import com.renratro.solutohome.contactSupport.contactSupportNotifications.PendingIntentGetter;
import com.renratro.solutohome.gcm.NotificationCounter;
import com.renratro.solutohome.gcm.NotificationPresenterBuilder;
import com.renratro.solutohome.util.NotificationsProvider;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class AsyncChatNotificationPresenter
{
    /**
     * In an Android vibration pattern the first value is the delay and the second is the vibration
     * length, both in milliseconds: wait one second, then vibrate one second.
     */
    private final long[] notificationVibration = new long[] { 1000l, 1000l };
    /**
     * Resolved once, when the presenter is constructed.
     */
    private final Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    private NotificationManager mNotificationManager;
    private NotificationsProvider mNotificationsProvider;
    private PendingIntentGetter mPendingIntentGetter;
    private Context mContext;

    public AsyncChatNotificationPresenter(Context context, NotificationManager manager, NotificationsProvider provider, PendingIntentGetter pendingIntentGetter)
    {
        mContext = context;
        mNotificationManager = manager;
        mNotificationsProvider = provider;
        mPendingIntentGetter = pendingIntentGetter;
    }

    public void display(AsyncChatNotification asyncChatNotification)
    {
        // Both intents are built from the same notification and receiver class; only the event
        // name passed differs between them.
        PendingIntent previewPendingIntent = mPendingIntentGetter.getPendingIntent(asyncChatNotification,
                AsyncChatNotificationReceiver.class, AsyncChatNotificationEventsName.previewClick);

        PendingIntent dismissPendingIntent = mPendingIntentGetter.getPendingIntent(asyncChatNotification,
                AsyncChatNotificationReceiver.class, AsyncChatNotificationEventsName.dismissed);

        // The headline becomes the title; the body and the image URL feed the summary.
        displaySummaryNotification(previewPendingIntent, dismissPendingIntent, asyncChatNotification.Headline, asyncChatNotification.Message, asyncChatNotification.TechImageUrl);
    }

    // currently not used; shows a single chat notification of its own
    private void displayNotification(PendingIntent previewPendingIntent, PendingIntent dismissPendingIntent, AsyncChatNotification asyncChatNotification)
    {
        NotificationCompat.Builder notificationBuilder = getChatNotificationBuilder(previewPendingIntent, dismissPendingIntent,
                asyncChatNotification.Headline, asyncChatNotification.Message, asyncChatNotification.TechImageUrl);

        notificationBuilder.setSortKey(asyncChatNotification.Timestamp);

        Notification notification = notificationBuilder.build();

        mNotificationManager.notify(getChatNotificationId(asyncChatNotification), notification);
    }


    // this deals with notifications grouping - where we group all the chat notifications into one while adding a summary
    // it also creates the summary itself.
    private void displaySummaryNotification(PendingIntent previewPendingIntent, PendingIntent dismissPendingIntent, String headline, String body, String techImageUrl)
    {
        // Read before this message is posted, so it holds only notifications already showing.
        List<StatusBarNotification> chatNotifications = getActiveChatNotifications();

        NotificationCompat.InboxStyle inboxSummaryStyle = InboxStyleGroupNotificationGetter.getInboxStyleGroupedNotification(chatNotifications, body, getSummaryText(chatNotifications));

        // Example: with no active chats the count is 0 and the body is used as is. If
        // NotificationCounter reports 2 for the first active one, the body becomes 3 followed by
        // the new-messages text. A reported count of 0 also keeps the body.
        String summaryBody = (chatNotifications.isEmpty() ? 0 : NotificationCounter.getCount(chatNotifications.get(0))) == 0 ? body : getSummaryText(chatNotifications);

        NotificationCompat.Builder notificationBuilder = getChatNotificationBuilder(previewPendingIntent, dismissPendingIntent,
                headline, summaryBody, techImageUrl);

        notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);

        // Marks this as the group's summary, so Android can collapse the group's members under it.
        notificationBuilder.setGroupSummary(true);
        notificationBuilder.setStyle(inboxSummaryStyle);

        // Adds the default sound and the vibration on every display, so each new message alerts.
        addPropertiesToNotification(notificationBuilder);
        Notification summaryNotification = notificationBuilder.build();

        // The same id each time, so Android updates the existing summary instead of adding
        // another.
        mNotificationManager.notify(AsyncChatNotification.ASYNC_CHAT_NOTIFICATION_SUMMARY_ID, summaryNotification);
    }

    private void addPropertiesToNotification(NotificationCompat.Builder notificationBuilder)
    {
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        notificationBuilder.setSound(notificationSound);
        notificationBuilder.setVibrate(notificationVibration);
    }

    /**
     * Starts from the shared builder with both intents, the title and the body, then adds the
     * group key and the large icon.
     */
    private NotificationCompat.Builder getChatNotificationBuilder(PendingIntent previewPendingIntent, PendingIntent dismissPendingIntent,
                                                                        String headline, String body, String techImageUrl)
    {
        NotificationCompat.Builder builder = NotificationPresenterBuilder.getBuilder(previewPendingIntent, dismissPendingIntent,
                headline, body, mContext);

        // Set up grouping
        builder.setGroup(AsyncChatNotification.ASYNC_CHAT_NOTIFICATION_GROUP);
        // Comes from the static per-URL cache, so a given image is fetched and cropped once until
        // the cache is cleared.
        builder.setLargeIcon(AsyncChatNotificationIconGetter.getLargeIcon(techImageUrl,mContext));

        return builder;
    }

    private List<StatusBarNotification> getActiveChatNotifications()
    {
        // The summary id is skipped so the summary itself is never counted as a chat message.
        List<Integer> activeNotificationsToSkip = Arrays.asList(AsyncChatNotification.ASYNC_CHAT_NOTIFICATION_SUMMARY_ID);
        return mNotificationsProvider.getActiveNotificationsByGroup(AsyncChatNotification.ASYNC_CHAT_NOTIFICATION_GROUP, activeNotificationsToSkip);
    }

    /**
     * Formats the count reported for the first active notification plus one, followed by the
     * localized new-messages string; with no active notifications it yields 1 and the text.
     */
    private String getSummaryText(List<StatusBarNotification> chatNotifications)
    {
        Resources res = mContext.getResources();

        return String.format("%d %s",
                ((chatNotifications.isEmpty() ? 0 : NotificationCounter.getCount(chatNotifications.get(0))) + 1),
                res.getString(R.string.async_chat_notification_new_messages));
    }

    private int getChatNotificationId(AsyncChatNotification notification)
    {
        return UUID.fromString(notification.MessageID).hashCode();
    }

}
