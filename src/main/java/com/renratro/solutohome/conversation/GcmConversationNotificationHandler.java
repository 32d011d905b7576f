/*
 * Receives conversation push messages and their expiries. handleRequest parses the "Data" JSON,
 * plus optional "CustomActions" and "Gallery" JSON from the bundle, into one notification. It then
 * reports the notification as received, has the presenter show it, and refreshes the app badge
 * when that is enabled. Any failure is logged with the stored device id instead of propagating.
 * handleExpiredRequest parses only the base JSON and reports an Expired event with the expiration
 * date.
 */
package com.renratro.solutohome.conversation;

import android.os.Bundle;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.conversation.gallery.NotificationGallery;
import com.renratro.solutohome.gcm.GcmExpiredRequestHandler;
import com.renratro.solutohome.gcm.GcmIntentService;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;
import com.renratro.solutohome.storage.AppStorage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dramelin.exceptionEnrichment.ExtraData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GcmConversationNotificationHandler implements GcmRequestHandler, GcmExpiredRequestHandler {
    private static final Logger logger = LoggerFactory.getLogger(GcmConversationNotificationHandler.class);

    private NotificationBadgeCountHandler mNotificationBadgeCountHandler;
    private final ConversationNotificationPresenter mPresenter;
    private final AnalyticsDispatcher mAnalyticsDispatcher;
    private AppStorage mAppStorage;

    public GcmConversationNotificationHandler(
            NotificationBadgeCountHandler notificationBadgeCountHandler,
            ConversationNotificationPresenter presenter,
            AnalyticsDispatcher analyticsDispatcher,
            AppStorage appStorage) {
        mNotificationBadgeCountHandler = notificationBadgeCountHandler;
        mPresenter = presenter;
        mAnalyticsDispatcher = analyticsDispatcher;
        mAppStorage = appStorage;
    }

    @Override
    public void handleRequest(Bundle bundle) {
        try {
            ConversationNotification conversationNotification =
                    parseNotification(bundle.getString("Data"), bundle.getString("CustomActions"));
            NotificationGallery notificationGallery =
                    parseNotificationGallery(bundle.getString("Gallery"));
            // The gallery must be attached before display, because the presenter chooses the
            // carousel path only when Gallery is non-null.
            conversationNotification.Gallery = notificationGallery;
            // The Received event is sent before display, so it is recorded even if showing the
            // notification then fails.
            ConversationAnalyticsBuilder.from(mAnalyticsDispatcher)
                    .withConversationNotificationInfo(conversationNotification)
                    .dispatch(ConversationNotificationEvents.Received);
            mPresenter.display(conversationNotification);
            // The badge update runs only after display returns and only when badge counting is
            // enabled.
            if (mNotificationBadgeCountHandler.isBadgeCountEnabled()) {
                mNotificationBadgeCountHandler.updateBadgeCount();
            }
        } catch (Throwable e) {
            String deviceId = mAppStorage.get("deviceId", null);
            ExtraData data = ExtraData.create();
            data.with("DeviceId", deviceId);
            ExtraData.enrichedException(e, data);
            logger.error("failed to handle conversation notification", e);
        }
    }

    @Override
    public void handleExpiredRequest(Bundle bundle) {
        try {
            // Expired messages have no custom actions to parse, so passing null skips that step.
            ConversationNotification conversationNotification = parseNotification(bundle.getString("Data"), null);

            ConversationAnalyticsBuilder.from(mAnalyticsDispatcher)
                    .withConversationNotificationInfo(conversationNotification)
                    .withExtra("ExpirationDate", GcmIntentService.ExtractExpirationDateOrNullFromExtras(bundle))
                    .dispatch(ConversationNotificationEvents.Expired);
        } catch (Throwable e) {
            logger.warn("Failed to handle expired conversation notification", e);
        }
    }

    /**
     * A notification without a Url is rejected with IllegalArgumentException even when the JSON
     * parsed fine. Only JSON syntax errors get the raw strings attached before being rethrown
     * unchanged.
     */
    private ConversationNotification parseNotification(String json, String customActionsJson) throws Throwable {

        try {
            ConversationNotification notification = new Gson().fromJson(json, ConversationNotification.class);
            // Null or empty custom-actions JSON leaves CustomActions as parsed from the main JSON,
            // and the presenter adds no buttons when it is null.
            if (customActionsJson != null && !customActionsJson.isEmpty()) {
                notification.CustomActions = new Gson().fromJson(customActionsJson, NotificationCustomAction[].class);
            }
            if (notification.Url == null) {
                throw new IllegalArgumentException("conversation notification has no url");
            }
            return notification;
        }
        catch(JsonSyntaxException e) {
            ExtraData data = ExtraData.create();
            data.with("json", json);
            data.with("customActionsJson", customActionsJson);
            ExtraData.enrichedException(e, data);
            throw e;
        }
    }

    /**
     * Returns null for a null or empty string, which sends display down the standard notification
     * path. Malformed JSON is rethrown after the raw text is attached under two keys.
     */
    private NotificationGallery parseNotificationGallery(String json) throws Throwable {
        try {
            NotificationGallery notificationGallery = null;
            if (json != null && !json.isEmpty()) {
                notificationGallery = new Gson().fromJson(json, NotificationGallery.class);
            }
            return notificationGallery;
        }
        catch(JsonSyntaxException e) {
            ExtraData data = ExtraData.create();
            data.with("notificationCarouselJson", json);
            data.with("galleryJson ", json);
            ExtraData.enrichedException(e, data);
            throw e;
        }
    }
}
