/*
 * Cancels this app's active notifications whose group key contains a given identifier, on Android
 * M and later only. It lists the active notifications, filters them by group key and cancels each
 * by id. Any failure is logged with the group name attached rather than thrown to the caller.
 */
package com.renratro.solutohome.gcm;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.googlecode.totallylazy.Callable1;
import com.googlecode.totallylazy.Sequences;
import com.googlecode.totallylazy.predicates.LogicalPredicate;
import com.dramelin.exceptionEnrichment.ExtraData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GroupNotificationsCanceler {

    private static final Logger logger = LoggerFactory.getLogger(GroupNotificationsCanceler.class);
    private Context mContext;

    public GroupNotificationsCanceler(Context context) {
        mContext = context;
    }

    public void cancelAllNotificationsForGroup(final String groupIdentifier) {
        // NotificationManager.getActiveNotifications() exists only from API 23 (M), so older
        // devices just log and return.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            logger.info(String.format("device OS version is lower than %d so we won't" +
                    "clear all notifications for group: %s", Build.VERSION_CODES.M, groupIdentifier));
            return;
        }

        final NotificationManager notificationManager = (NotificationManager )mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            Sequences.sequence(notificationManager.getActiveNotifications())
                    .filter(new LogicalPredicate<StatusBarNotification>() {
                        @Override
                        public boolean matches(StatusBarNotification statusBarNotification) {
                            // This is a substring match: identifier "abc" also matches a group key
                            // containing "abcd". A null identifier makes contains throw, and the
                            // catch below handles it.
                            return statusBarNotification.getGroupKey().contains(groupIdentifier);
                        }
                    })
                    .map(new Callable1<StatusBarNotification, Void>() {
                        @Override
                        public Void call(StatusBarNotification statusBarNotification) throws
                                Exception {
                            notificationManager.cancel(statusBarNotification.getId());
                            return null;
                        }
                    })
                    .realise();
        }
        catch(Throwable e){
            // The group identifier is attached to the exception's extra data so the warning shows
            // which group failed.
            ExtraData data = ExtraData.create();
            data.with("groupName", groupIdentifier);
            ExtraData.enrichedException(e, data);
            logger.warn("exception occurred while trying to clear active notifications", e);
        }
    }
}
