/*
 * Decides whether an incoming prefilled omnibox push message becomes a visible notification.
 * handleRequest parses the payload and dispatches Received, then stops if the config flag is off
 * or the app is in the foreground. It rejects a payload that lacks required fields; otherwise it
 * displays the notification, refreshes the badge and dispatches Presented. One analytics builder
 * carries the parsed extras into both events.
 */
package com.renratro.solutohome.prefilledOmnibox;

import android.os.Bundle;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;
import com.dramelin.exceptionEnrichment.ExtraData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrefilledOmniboxNotificationHandler implements GcmRequestHandler
{
    private static final Logger logger = LoggerFactory.getLogger(PrefilledOmniboxNotificationHandler.class);

    private AppForegroundChecker mAppForegroundChecker;
    private ConfigurationSet mConfigurationSet;
    private final PrefilledOmniboxNotificationPresenter mPresenter;
    private final NotificationBadgeCountHandler mNotificationBadgeCountHandler;
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    public PrefilledOmniboxNotificationHandler(
            AppForegroundChecker appForegroundChecker,
            PrefilledOmniboxNotificationPresenter presenter,
            NotificationBadgeCountHandler notificationBadgeCountHandler,
            ConfigurationSet configurationSet,
            AnalyticsDispatcher analyticsDispatcher)
    {
        mAppForegroundChecker = appForegroundChecker;
        mConfigurationSet = configurationSet;
        mPresenter = presenter;
        mNotificationBadgeCountHandler = notificationBadgeCountHandler;
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    @Override
    public void handleRequest(Bundle data)
    {
        logger.info("Got an incoming Prefilled Omnibox Notification GCM");
        PrefilledOmniboxNotification prefilledOmniboxNotification = PrefilledOmniboxNotification.from(data);
        AnalyticsBuilder analyticsBuilder = AnalyticsBuilder.from(mAnalyticsDispatcher).withExtras(prefilledOmniboxNotification.getAnalyticsExtras());
        // Sent before any check, so disabled, foreground and invalid messages are still counted as
        // received.
        analyticsBuilder.dispatch(PrefilledOmniboxNotificationEventsName.received);

        // The flag defaults to false, so a missing config key turns the feature off.
        if (!mConfigurationSet.getBoolean("prefill_notification_enabled", false))
        {
            logger.info("Prefilled Omnibox Notification is disabled by config, aborting");
            return;
        }

        if (mAppForegroundChecker.isAppOnForeground())
        {
            logger.info("App is in foreground, aborting Prefilled Omnibox Notification");
            return;
        }

        // Checked after the config and foreground gates, so an invalid payload throws only when it
        // would otherwise be shown, and the exception reaches the caller.
        if (!areMandatoryFieldsValid(prefilledOmniboxNotification))
        {
            throw new IllegalArgumentException("Prefilled Omnibox Notification must have Headline, OmniboxText and SourceFlow");
        }

        ExtraData extraData = ExtraData.create();
        extraData.with("OmniboxText", prefilledOmniboxNotification.OmniboxText);
        logger.info("Going to show Prefilled Omnibox Notification.", extraData);

        mPresenter.display(prefilledOmniboxNotification);
        if (mNotificationBadgeCountHandler.isBadgeCountEnabled())
        {
            mNotificationBadgeCountHandler.updateBadgeCount();
        }

        analyticsBuilder.dispatch(PrefilledOmniboxNotificationEventsName.presented);
    }

    private boolean isFieldMissing(String field)
    {
        // Null and "" count as missing; a whitespace-only string counts as present.
        return field == null || field.isEmpty();
    }

    private boolean areMandatoryFieldsValid(PrefilledOmniboxNotification notification)
    {
        // Message is not required, so a notification with a null message still passes.
        return !isFieldMissing(notification.OmniboxText) && !isFieldMissing(notification.Headline) && !isFieldMissing(notification.SourceFlow);
    }
}
