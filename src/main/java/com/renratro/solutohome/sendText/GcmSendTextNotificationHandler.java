/*
 * Turns an incoming push payload into a tap-to-open notification that shows a text message.
 * handleRequest reads the plain message and a JSON "Data" string from the Bundle. It parses that
 * JSON with Gson only to get a message id for logging, then hands the message to sendNotification.
 * sendNotification builds a custom RemoteViews layout, attaches a PendingIntent that opens
 * MainActivity, posts the notification and records an analytics event. Any exception inside
 * sendNotification is logged rather than thrown.
 */
package com.renratro.solutohome.sendText;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.R;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.timeline.MainActivity;
import com.google.gson.Gson;

import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GcmSendTextNotificationHandler implements GcmRequestHandler {

    /**
     * Bundle key whose value becomes the body text of the notification.
     */
    public static final String MESSAGE_KEY = "Message";

    /**
     * Fixed id, used with a fixed tag in notify, so a new text message replaces the one still
     * showing instead of stacking beside it.
     */
    public static final int TEXT_MESSAGE_NOTIFICATION_ID = 810825612;
    private static final Logger logger = LoggerFactory.getLogger(GcmSendTextNotificationHandler.class);



    private Context mContext;
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    public GcmSendTextNotificationHandler(Context context, AnalyticsDispatcher analyticsDispatcher) {
        mContext = context;
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    @Override
    public void handleRequest(Bundle data) {
        String message = data.getString(MESSAGE_KEY);

        String jsonData = data.getString("Data");
        // Only the MessageID field of the parsed model is used, and only for the log line below.
        SendTextNotificationModel textData = new Gson().fromJson(jsonData, SendTextNotificationModel.class);
        String messageId = textData.MessageID;

        logger.info("recieved text message from technician: " + messageId + ", " + message);

        sendNotification(message, messageId);
    }

    public void sendNotification(String messageBody, String messageId){


        try {
            NotificationManager notificationManager =
                    (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            SecureRandom generator = new SecureRandom();
            // Each PendingIntent gets its own request code, because two calls with equal codes and
            // equal intents would share one PendingIntent.
            int requestID = generator.nextInt(Integer.MAX_VALUE); // will create very small chance of collision

            Intent intent = new Intent(mContext, MainActivity.class);

            PendingIntent contentIntent = PendingIntent.getActivity(mContext, requestID,
                    intent, 0);

            // The custom layout gets its oval and icon images first, and then the message text
            // fills its textView.
            RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.custom_text_notification);

            contentView.setImageViewResource(R.id.oval_image, R.drawable.notification_oval);
            contentView.setImageViewResource(R.id.image, R.drawable.notification_icon);

            contentView.setTextViewText(R.id.textView, messageBody);

            // On Android 8 and later a notification is shown only if a channel with this id has
            // been registered.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(mContext, "GeneralChannelId");
            mBuilder.setSmallIcon(R.drawable.notification_icon);

            mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            mBuilder.setContent(contentView);
            mBuilder.setContentIntent(contentIntent);

            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

            // Auto-cancel removes the notification once it is tapped and the PendingIntent opens
            // MainActivity.
            mBuilder.setAutoCancel(true);
            notificationManager.notify("dsds", TEXT_MESSAGE_NOTIFICATION_ID, mBuilder.build());
            // The analytics event is sent only after notify returns; an exception at any earlier
            // step skips it and ends in the catch below.
            AnalyticsBuilder.from(mAnalyticsDispatcher).dispatch("SendTextNotification_Sent");
        } catch (Exception e) {
            logger.error("failed to show text notification to client", e);
        }
    }






}
