/*
 * Handles the push message that withdraws a prefilled omnibox notification: it parses the payload,
 * removes the shown notification, refreshes the badge count when that is enabled and records a
 * Canceled event.
 */
package com.renratro.solutohome.prefilledOmnibox;

import android.os.Bundle;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.gcm.GcmCanceledRequestHandler;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;

public class PrefilledOmniboxCancelNotificationHandler implements GcmCanceledRequestHandler
{
    private final PrefilledOmniboxNotificationPresenter mPresenter;
    private final NotificationBadgeCountHandler mNotificationBadgeCountHandler;
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    public PrefilledOmniboxCancelNotificationHandler(
            PrefilledOmniboxNotificationPresenter presenter,
            NotificationBadgeCountHandler notificationBadgeCountHandler,
            AnalyticsDispatcher analyticsDispatcher)
    {
        mPresenter = presenter;
        mNotificationBadgeCountHandler = notificationBadgeCountHandler;
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    @Override
    public void handleCanceledRequest(Bundle data)
    {
        // Parsed only to supply the analytics extras; the cancel itself does not depend on the
        // payload.
        PrefilledOmniboxNotification prefilledOmniboxNotification = PrefilledOmniboxNotification.from(data);
        // Cancels by the fixed notification id, so it removes whichever prefilled omnibox
        // notification is showing, or does nothing if none is.
        mPresenter.cancelNotification();
        if (mNotificationBadgeCountHandler.isBadgeCountEnabled())
        {
            mNotificationBadgeCountHandler.updateBadgeCount();
        }

        AnalyticsBuilder.from(mAnalyticsDispatcher)
                .withExtras(prefilledOmniboxNotification.getAnalyticsExtras())
                .dispatch(PrefilledOmniboxNotificationEventsName.canceled);
    }
}
