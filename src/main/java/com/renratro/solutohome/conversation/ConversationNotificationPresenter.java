/*
 * Turns a parsed conversation notification into what appears in the notification shade.
 * Notifications with a gallery go to a carousel, and only when the "notification_gallery_enabled"
 * setting is on. All others become a standard notification whose tap, swipe-away and action
 * buttons are PendingIntents to ConversationBroadcastReceiver. The standard path can download a
 * big picture through the ExpandedImageRetriever. It adds buttons only for recognised custom
 * action types, tinted with a configured color.
 */
package com.renratro.solutohome.conversation;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.conversation.gallery.GalleryAnalyticsWriter;
import com.renratro.solutohome.conversation.gallery.GalleryLoggingApi;
import com.renratro.solutohome.conversation.gallery.NotificationGalleryItem;
import com.renratro.solutohome.gcm.NotificationPresenterBuilder;
import com.dramelin.carouselnotification.Carousel;
import com.dramelin.carouselnotification.CarouselItem;
import com.dramelin.exceptionEnrichment.ExtraData;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConversationNotificationPresenter {
    private static final Logger logger = LoggerFactory.getLogger(ConversationNotificationPresenter.class);
    /**
     * Public and non-final, so code outside the class can swap it after construction;
     * addExpandedStyle calls it synchronously.
     */
    public ExpandedImageRetriever expendedImageRetriever;

    private final Context mContext;
    private ConfigurationSet mConfigurationSet;

    /**
     * Package-private and set by the members injector after the constructor runs, so it is null
     * inside the constructor and valid only once injection finishes.
     */
    AnalyticsDispatcher mAnalyticsDispatcher;

    public ConversationNotificationPresenter(Context context, ExpandedImageRetriever expandedImageRetriever,
                                              ConfigurationSet configurationSet) {
        mContext = context;
        expendedImageRetriever = expandedImageRetriever;
        mConfigurationSet = configurationSet;
    }

    public void display(ConversationNotification conversationNotification) {
        // A gallery notification never falls back to the standard layout. With the setting off
        // (its default is false), it is not shown at all.
        if (conversationNotification.Gallery != null) {
            if (mConfigurationSet.getBoolean("notification_gallery_enabled", false)) {
                displayCarousel(conversationNotification);
            }
            return;
        }

        Notification notification = buildDisplayNotification(conversationNotification);
        NotificationManager notificationManager =
                (NotificationManager)(mContext.getSystemService(Context.NOTIFICATION_SERVICE));

        // The notification Id is the tag and CONVERSATION_NOTIFICATION_CURTAIN_ID the numeric id.
        // A later notify with the same Id replaces this one, and the receiver cancels it with the
        // same pair.
        notificationManager.notify(conversationNotification.Id, ConversationNotification.CONVERSATION_NOTIFICATION_CURTAIN_ID, notification);
    }

    private void displayCarousel(ConversationNotification conversationNotification) {
        // conversation builder is more generic, notification gallery builder is more specific.
        AnalyticsBuilder conversationAnalyticsBuilder =
                ConversationAnalyticsBuilder.from(mAnalyticsDispatcher).withConversationNotificationInfo(conversationNotification);
        AnalyticsBuilder galleryAnalyticsBuilder = conversationAnalyticsBuilder.createScoped("NotificationGallery");

        Carousel carousel = Carousel.with(
                mContext,
                conversationNotification.Id,
                new GalleryAnalyticsWriter(galleryAnalyticsBuilder),
                new GalleryLoggingApi());

        // The carousel's fields are set between beginTransaction and buildCarousel, which is the
        // last call, after every item has been added.
        carousel.beginTransaction();
        carousel.setContentTitle(conversationNotification.Gallery.Title);
        carousel.setContentText(conversationNotification.Gallery.Description);
        carousel.setBigContentTitle(conversationNotification.Gallery.ExpandedTitle);
        carousel.setBigContentText(conversationNotification.Gallery.ExpandedDescription);

        if (conversationNotification.DisplayPriority != null) {
            carousel.setNotificationPriority(conversationNotification.DisplayPriority);
        }

        // Each gallery item becomes one carousel item in array order, copying id, title, content,
        // image url, action url and text color; the item type is set separately.
        for (int i = 0; i < conversationNotification.Gallery.Items.length; i++) {
            NotificationGalleryItem item = conversationNotification.Gallery.Items[i];
            CarouselItem carouselItem = new CarouselItem(
                    item.Id,
                    item.Title,
                    item.Content,
                    item.ImageUrl,
                    item.ActionUrl,
                    item.TextColor);
            carouselItem.setType(item.Type);

            carousel.addCarouselItem(carouselItem);
        }
        carousel.buildCarousel();
    }

    /**
     * The tap intent carries the Clicked action and the delete intent the Dismiss action, each
     * with its own request code, so the receiver can tell them apart and knows which notification
     * they belong to.
     */
    private Notification buildDisplayNotification(ConversationNotification conversationNotification) {
        NotificationCompat.Builder builder = NotificationPresenterBuilder.getBuilder(
                ConversationBroadcastReceiver.getPendingIntent(mContext, conversationNotification, ConversationNotificationEvents.Clicked),
                ConversationBroadcastReceiver.getPendingIntent(mContext, conversationNotification, ConversationNotificationEvents.Dismiss),
                conversationNotification.Headline,
                conversationNotification.Message,
                mContext);

        // Priority is applied only when the payload sets it; otherwise the builder's own priority
        // stays.
        if (conversationNotification.DisplayPriority != null) {
            builder.setPriority(conversationNotification.DisplayPriority);
        }

        // Both a null and an empty ExpandedPreviewUrl skip the big-picture style.
        if(!TextUtils.isEmpty(conversationNotification.ExpandedPreviewUrl)) {
            addExpandedStyle(builder, conversationNotification);
        }

        addCustomActions(builder, conversationNotification);

        return builder.build();
    }

    /**
     * Title and summary are set first, but the style is attached only if the download returns a
     * bitmap. On failure the notification keeps its layout without a big picture.
     */
    private void addExpandedStyle(NotificationCompat.Builder builder, ConversationNotification conversationNotification) {
        NotificationCompat.BigPictureStyle expandedStyle = new NotificationCompat.BigPictureStyle();
        expandedStyle.setBigContentTitle(conversationNotification.Headline);
        expandedStyle.setSummaryText(conversationNotification.Message);

        // The image is fetched here on the calling thread, so building the notification includes
        // the download time.
        Bitmap image = expendedImageRetriever.getImage(conversationNotification.ExpandedPreviewUrl);
        if(image != null) {
            expandedStyle.bigPicture(image);
            builder.setStyle(expandedStyle);
        }
    }

    private void addCustomActions(android.support.v4.app.NotificationCompat.Builder builder, ConversationNotification conversationNotification) {
        NotificationCustomAction[] customActions = conversationNotification.CustomActions;
        // A payload without custom actions gets no buttons and no accent color.
        if(customActions == null) {
            return;
        }

        for(NotificationCustomAction notificationCustomAction : customActions) {

            // Example: "open" and "OPEN" both match Open. A type such as "Share", or a null type,
            // matches nothing and is only logged.
            if(containsIgnoreCase(notificationCustomAction.ActionType, ConversationNotificationCutomActions.AllActions)) {

                // The accent color is read and set again for each accepted action. A missing or
                // unparseable configured string falls back to the fixed default value.
                builder.setColor(parseColorOrDefault(
                        mConfigurationSet.getString("notification_custom_actions_color"),
                        5592405));

                builder.addAction(createCustomAction(conversationNotification, notificationCustomAction));
            }
            else {
                // Unknown actions are logged with their type and title rather than failing the
                // whole notification, so the remaining buttons still appear.
                ExtraData data = ExtraData.create();
                data.with("ActionType", notificationCustomAction.ActionType);
                data.with("ActionTitle", notificationCustomAction.Title);
                logger.error("Received unexpected notification custom action", data);
            }

        }
    }

    /**
     * Example: "#FF0000" yields its parsed color. A null or unparseable string makes parseColor
     * throw, tryParseColor returns null, and defaultColor is returned.
     */
    private int parseColorOrDefault(String colorStr, int defaultColor){
        Integer color = tryParseColor(colorStr);
        return color == null ? defaultColor : color;
    }

    private Integer tryParseColor(String colorStr) {
        try {
            return Color.parseColor(colorStr);
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true on the first case-insensitive match. equalsIgnoreCase returns false for a null
     * argument, so a null s is never contained.
     */
    private boolean containsIgnoreCase(final String s, final Collection<String> collection) {
        for (String str : collection) {
            if (str.equalsIgnoreCase(s)) return true;
        }
        return false;
    }

    /**
     * Each button gets its own PendingIntent carrying this action as an extra and
     * CustomActionClicked as the action, with 0 as the icon resource.
     */
    private android.support.v4.app.NotificationCompat.Action createCustomAction(ConversationNotification conversationNotification, NotificationCustomAction customAction) {
        PendingIntent customActionIntent = ConversationBroadcastReceiver.getPendingIntent(
                mContext,
                conversationNotification,
                ConversationNotificationEvents.CustomActionClicked,
                customAction);

        return new NotificationCompat.Action.Builder(0, customAction.Title, customActionIntent)
                .build();
    }
}
