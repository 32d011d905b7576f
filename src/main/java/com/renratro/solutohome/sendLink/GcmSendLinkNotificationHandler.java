/*
 * Turns a push message into a system notification that opens a link when tapped. handleRequest
 * reads the Data extra as JSON holding url, headline and message. sendNotification then builds and
 * posts the notification and records an analytics event. Every failure inside sendNotification is
 * caught and logged, so a bad URL or a missing service does not reach the caller.
 */
package com.renratro.solutohome.sendLink;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.R;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.google.gson.Gson;

import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GcmSendLinkNotificationHandler implements GcmRequestHandler {
    private static final Logger logger = LoggerFactory.getLogger(GcmSendLinkNotificationHandler.class);
    private final AnalyticsDispatcher mAnalyticsDispatcher;
    private Context mContext;

    public GcmSendLinkNotificationHandler(Context context, AnalyticsDispatcher analyticsDispatcher) {
        mContext = context;
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    @Override
    public void handleRequest(Bundle bundle) {
        final SendLinkNotificationModel sendLinkNotificationModel = new Gson().fromJson(bundle.getString("Data"), SendLinkNotificationModel.class);
        logger.info("received send link request for: " + sendLinkNotificationModel.url);
        sendNotification(mContext, sendLinkNotificationModel.url, sendLinkNotificationModel.headline, sendLinkNotificationModel.message);
    }

    public void sendNotification(Context context, String url, String headline, String message) {
        try {
            logger.info("starting to show send link notification to client");

            SecureRandom generator = new SecureRandom();
            // A random id from 0 to Integer.MAX_VALUE - 1 serves as both notification id and
            // PendingIntent request code, so each link gets its own notification instead of
            // replacing the one before.
            int notificationId = generator.nextInt(Integer.MAX_VALUE);

            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            PendingIntent viewPendingIntent = PendingIntent.getActivity(context, notificationId, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // On Android versions with notification channels, a channel with this id has to exist,
            // or the system does not show the notification.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "GeneralChannelId");
            builder.setContentTitle(headline);
            builder.setContentText(message);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            builder.setContentIntent(viewPendingIntent);
            builder.setPriority(Notification.PRIORITY_HIGH);
            // The notification is removed once the user taps it to open the link.
            builder.setAutoCancel(true);

            Notification notification = builder.build();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);
            // The event goes out only after notify returns, so it counts posted notifications
            // rather than received messages.
            AnalyticsBuilder.from(mAnalyticsDispatcher).dispatch("SendLinkNotification_Received");
            logger.info("finished successfully showing send link notification to client");
        }
        catch (Exception e) {
            logger.error("failed to show send link notification to client", e);
        }
    }
}
