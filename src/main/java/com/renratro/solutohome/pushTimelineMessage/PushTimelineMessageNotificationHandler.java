/*
 * Handles an incoming push for a timeline message and decides whether to show it. The Bundle is
 * parsed first, then three gates run in order: a config flag that defaults to off, the app not
 * being in the foreground, and the presence of headline, content and source flow. When all three
 * pass, the presenter shows the notification, the badge count updates if enabled, and a preview
 * analytics event is sent. A disabled or foreground push returns quietly, while missing fields
 * throw IllegalArgumentException to the caller.
 */
package com.renratro.solutohome.pushTimelineMessage;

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

public class PushTimelineMessageNotificationHandler implements GcmRequestHandler {

    private final static Logger logger = LoggerFactory.getLogger(PushTimelineMessageNotificationHandler.class);

    private AppForegroundChecker mAppForegroundChecker;
    private ConfigurationSet mConfigurationSet;
    private final PushTimelineMessageNotificationPresenter mPresenter;
    private final NotificationBadgeCountHandler mNotificationBadgeCountHandler;
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    public PushTimelineMessageNotificationHandler(
            AppForegroundChecker appForegroundChecker,
            PushTimelineMessageNotificationPresenter presenter,
            NotificationBadgeCountHandler notificationBadgeCountHandler,
            ConfigurationSet configurationSet,
            AnalyticsDispatcher analyticsDispatcher) {
        this.mAppForegroundChecker = appForegroundChecker;
        this.mConfigurationSet = configurationSet;
        this.mPresenter = presenter;
        this.mNotificationBadgeCountHandler = notificationBadgeCountHandler;
        this.mAnalyticsDispatcher = analyticsDispatcher;
    }

    @Override
    public void handleRequest(Bundle pushNotificationData) {
        logger.info("Got an incoming Push Timeline Message Notification GCM");
        PushTimelineMessageNotification notification = PushTimelineMessageNotification.from(pushNotificationData);

        // A missing key counts as disabled because the default is false.
        if (!mConfigurationSet.getBoolean("push_timeline_message_notification_enabled", false)) {
            logger.info("Push Timeline Message Notification is disabled by config, aborting");
            return;
        }

        // While the app is in the foreground, the message is not shown and is not counted as a
        // preview.
        if (mAppForegroundChecker.isAppOnForeground()) {
            logger.info("App is in foreground, aborting Push Timeline Message Notification");
            return;
        }

        // Validation runs after the config and foreground checks, so a bad payload throws only
        // when it would otherwise have been shown. NotificationMessage is not required.
        if (!areMandatoryFieldsValid(notification)) {
            throw new IllegalArgumentException("Push Timeline Message Notification must have NotificationHeadline, Content and SourceFlow");
        }

        // Only the content is attached to this log entry.
        ExtraData extraData = ExtraData.create();
        extraData.with("Content", notification.Content);
        logger.info("Going to show Push Timeline Message Notification.", extraData);

        mPresenter.display(notification);

        if (mNotificationBadgeCountHandler.isBadgeCountEnabled()) {
            mNotificationBadgeCountHandler.updateBadgeCount();
        }

        // The preview event is sent after display, and its extras include any flattened Analytics
        // entries.
        AnalyticsBuilder.from(mAnalyticsDispatcher).withExtras(notification.getAnalyticsExtras())
                .dispatch(PushTimelineMessageNotificationEventsName.preview);
    }

    private boolean isFieldMissing(String fieldValue) {
        // Null and the empty string both count as missing, but text made only of spaces passes.
        return fieldValue == null || fieldValue.isEmpty();
    }

    private boolean areMandatoryFieldsValid(PushTimelineMessageNotification notification) {
        return !isFieldMissing(notification.Content) && !isFieldMissing(notification.NotificationHeadline) &&
                !isFieldMissing(notification.SourceFlow);
    }
}
