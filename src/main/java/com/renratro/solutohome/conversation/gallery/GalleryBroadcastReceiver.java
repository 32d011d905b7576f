/*
 * Handles a click on a carousel gallery item. It reads the clicked CarouselItem and the
 * notification id from the intent extras and rebuilds them as a static ConversationNotification.
 * It then fires the pending intent that ConversationBroadcastReceiver builds for it, labelled as a
 * gallery click. Injection runs first through the application's AppComponent, and missing extras
 * end the handling with a warning.
 */
package com.renratro.solutohome.conversation.gallery;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renratro.diframework.InjectingBroadcastReceiver;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.conversation.ConversationBroadcastReceiver;
import com.renratro.solutohome.conversation.ConversationNotification;
import com.renratro.solutohome.conversation.GcmConversationNotificationHandler;
import com.dramelin.carouselnotification.CarouselItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GalleryBroadcastReceiver extends InjectingBroadcastReceiver {

    private static final Logger logger = LoggerFactory.getLogger(GcmConversationNotificationHandler.class);

    public GalleryBroadcastReceiver() {
        super();
    }

    @Override
    protected void injectReceiver(Context context) {
        // Assumes the application object is a DramelinHomeApp; any other application class makes
        // this cast throw.
        DramelinHomeApp application = (DramelinHomeApp) context.getApplicationContext();
        application.getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            logger.warn("Unable to retrieve bundle.");
            return;
        }

        // Both keys are literal strings that must match what the carousel library puts into the
        // click intent. If they don't match, this lookup returns null and handling ends here.
        CarouselItem item = bundle.getParcelable("CarouselNotificationItemClickedKey");
        if (item == null) {
            logger.warn("Unable to retrieve carousel item.");
            return;
        }

        // The id is not checked, so a missing key yields a notification whose Id is null.
        String id = bundle.getString("CarouselNotificationIdKey");

        ConversationNotification notification = new ConversationNotification();
        notification.Id = id;
        notification.Url = item.getTargetUrl();
        notification.Type = item.getType();
        // The render type and footer flag are fixed here, and the item's URL, type, title and
        // description fill the rest.
        notification.RenderType = "StaticNotification";
        notification.ShowFooter = true;
        notification.Headline = item.getTitle();
        notification.Message = item.getDescription();

        PendingIntent pendingIntent = ConversationBroadcastReceiver.getPendingIntent(context, notification, "ContentItem_Gallery_Click");
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            logger.error("Error raising pending intent.", e);
        }
    }
}
