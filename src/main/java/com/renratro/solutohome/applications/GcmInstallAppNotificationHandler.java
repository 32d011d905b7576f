/*
 * Turns an incoming push payload into a tappable system notification that suggests installing an
 * app. handleRequest parses the "Data" JSON string into an InstallAppNotificationModel and passes
 * its package id, headline and message to sendNotification. sendNotification builds a notification
 * whose tap starts InstallAppService with the package id as the "applicationId" extra. Each
 * package gets its own notification slot, keyed by the package name as tag.
 */
package com.renratro.solutohome.applications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.renratro.solutohome.R;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GcmInstallAppNotificationHandler implements GcmRequestHandler {
    private Context mContext;
    /**
     * SecureRandom supplies the PendingIntent request codes, and a distinct code per notification
     * keeps one package's PendingIntent from replacing another's.
     */
    Random randomGenerator = new SecureRandom();

    public GcmInstallAppNotificationHandler(Context context) {
        this.mContext = context;
    }

    private final static Logger logger = LoggerFactory.getLogger(GcmInstallAppNotificationHandler.class);

    public void handleRequest(Bundle data) {
        Gson gson = new Gson();
        // Gson maps the JSON fields packageId, headline and message onto the model by name, and
        // any field absent from the JSON stays null.
        final InstallAppNotificationModel model = gson.fromJson(data.getString("Data"), InstallAppNotificationModel.class);

        logger.info("received install request for: " + model.packageId);

        sendNotification(mContext, model.packageId, model.headline, model.message);
    }

    public void sendNotification(Context context, String packageName, String headline, String message) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent installAppIntent = new Intent(context, InstallAppService.class);
        installAppIntent.putExtra("applicationId", packageName);
        // The request code lies between 0 and Integer.MAX_VALUE - 1, so it is never negative.
        // FLAG_CANCEL_CURRENT replaces an earlier matching PendingIntent, and FLAG_ONE_SHOT lets
        // it fire only once.
        PendingIntent pIntent =  PendingIntent.getService(context, randomGenerator.nextInt(Integer.MAX_VALUE), installAppIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        // On Android 8.0 and later the notification is shown only if a channel with this id
        // exists.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "GeneralChannelId");

        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentTitle(headline);
        // BigTextStyle lets a long message expand past one line, while setContentText still
        // supplies the collapsed text.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        builder.setContentText(message);
        builder.setContentIntent(pIntent);
        builder.setOnlyAlertOnce(true);

        Notification notification = builder.build();
        // These are set on the built Notification rather than on the builder. They add lights,
        // vibration and sound, and they dismiss the notification once it is tapped.
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // tag is unique to the application notification so multiple notifications can be send at once
        // tag, and id are needed for linking to notification actions
        mNotificationManager.notify(packageName, 1, notification);
    }
}
