/*
 * Handles a cancel request for the push timeline message notification. It removes the notification
 * that is showing and refreshes the badge count when badges are enabled. It then records a
 * canceled analytics event that carries the extras parsed from the request.
 */
package com.renratro.solutohome.pushTimelineMessage;

import android.os.Bundle;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.gcm.GcmCanceledRequestHandler;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;

public class PushTimelineMessageCancelNotificationHandler implements GcmCanceledRequestHandler {

    private final PushTimelineMessageNotificationPresenter mPresenter;
    private final NotificationBadgeCountHandler mNotificationBadgeCountHandler;
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    public PushTimelineMessageCancelNotificationHandler(
            PushTimelineMessageNotificationPresenter presenter,
            NotificationBadgeCountHandler notificationBadgeCountHandler,
            AnalyticsDispatcher analyticsDispatcher) {
        mPresenter = presenter;
        mNotificationBadgeCountHandler = notificationBadgeCountHandler;
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    @Override
    public void handleCanceledRequest(Bundle pushNotificationData) {
        // The result is used only for its analytics extras. from() returns an empty instance
        // rather than null, so a missing payload still produces extras.
        PushTimelineMessageNotification notification = PushTimelineMessageNotification.from(pushNotificationData);

        // Cancels by the fixed notification ID, so the timeline message that is showing is removed
        // no matter what the payload holds.
        mPresenter.cancelNotification();

        // The badge is only touched when the badge handler reports that counts are enabled.
        if (mNotificationBadgeCountHandler.isBadgeCountEnabled()) {
            mNotificationBadgeCountHandler.updateBadgeCount();
        }

        AnalyticsBuilder.from(mAnalyticsDispatcher).withExtras(notification.getAnalyticsExtras())
                .dispatch(PushTimelineMessageNotificationEventsName.canceled);
    }
}
