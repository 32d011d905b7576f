/*
 * Builds one inbox-style notification body from the text lines already shown by active
 * notifications, plus one new line and a summary text. Lines follow the order of the given list,
 * then each notification's own line order, and the new detail always comes last.
 */
package com.renratro.solutohome.contactSupport.contactSupportNotifications;

import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import java.util.List;

public class InboxStyleGroupNotificationGetter {
    public static NotificationCompat.InboxStyle getInboxStyleGroupedNotification(List<StatusBarNotification> activeNotifications, String newDetail, String notificationSummaryText) {
        final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        for (StatusBarNotification activeNotification : activeNotifications) {
            // Only notifications that carry the inbox text-lines extra contribute lines. Example:
            // active notifications with lines [a, b] and [c], plus new detail d, give a, b, c, d.
            CharSequence[] textLines = (CharSequence[]) activeNotification.getNotification().extras.get(NotificationCompat.EXTRA_TEXT_LINES);
            if (textLines != null) {
                for (CharSequence line : textLines) {
                    inboxStyle.addLine(line);
                }
            }
        }

        inboxStyle.addLine(newDetail);
        inboxStyle.setSummaryText(notificationSummaryText);
        return inboxStyle;
    }
}
