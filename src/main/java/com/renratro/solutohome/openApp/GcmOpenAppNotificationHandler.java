/*
 * Turns an incoming push message into a high-priority notification that opens the main screen when
 * tapped, then records a Received analytics event. handleRequest reads the JSON in the Data entry
 * into OpenAppNotificationModel. It builds the launch intent with optional origin and analytics
 * extras, and takes the headline and message from the top-level bundle entries, falling back to
 * the model. Any exception along the way is logged and swallowed, so a malformed message shows
 * nothing and dispatches no event.
 */
package com.renratro.solutohome.openApp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.R;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.notifications.MapNotificationAnalyticsParams;
import com.renratro.solutohome.notifications.NotificationAnalyticsParams;
import com.renratro.solutohome.timeline.MainActivity;
import com.google.common.base.Strings;
import com.google.gson.Gson;

import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GcmOpenAppNotificationHandler implements GcmRequestHandler
{
    private static final Logger logger = LoggerFactory.getLogger(GcmOpenAppNotificationHandler.class);

    private final Context mContext;
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    public GcmOpenAppNotificationHandler(Context context, AnalyticsDispatcher analyticsDispatcher)
    {
        mContext = context;
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    @Override
    public void handleRequest(Bundle data)
    {
        try
        {
            String dataJson = data.getString("Data");
            // Gson returns null for a missing Data entry, so the model is null and the origin read
            // below throws into the catch.
            OpenAppNotificationModel openAppModel = new Gson().fromJson(dataJson, OpenAppNotificationModel.class);
            Intent openAppIntent = new Intent(mContext, MainActivity.class);
            // Origin and the raw payload are attached together, and only when origin is set;
            // otherwise the activity opens with no extras from the model.
            if (openAppModel.origin != null)
            {
                openAppIntent.putExtra("origin", openAppModel.origin);
                openAppIntent.putExtra("data", dataJson);
            }

            String notificationAnalyticsParamsJson = data.getString("NotificationAnalyticsParams");
            NotificationAnalyticsParams notificationAnalyticsParams = new Gson().fromJson(notificationAnalyticsParamsJson, NotificationAnalyticsParams.class);
            // The pending analytics extra is added only when the params parse and carry a Scope; a
            // missing NotificationAnalyticsParams entry parses to null and is skipped.
            if (notificationAnalyticsParams != null && notificationAnalyticsParams.Scope != null)
            {
                openAppIntent.putExtra("PendingAnalyticModel", MapNotificationAnalyticsParams.toAnalyticsEventModel(notificationAnalyticsParams, "PreviewClick"));
            }
            // A random request code keeps each PendingIntent distinct, so with flags 0 a later
            // message does not reuse an earlier intent and its extras; the range is 0 to
            // Integer.MAX_VALUE - 1.
            int notificationId = new SecureRandom().nextInt(Integer.MAX_VALUE);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notificationId, openAppIntent, 0);
            // A non-empty top-level value wins: Headline "" in the bundle with model Headline "Hi"
            // gives "Hi", while bundle "Sale" gives "Sale".
            String headline = !Strings.isNullOrEmpty(data.getString("Headline")) ? data.getString("Headline") : openAppModel.Headline;
            String message = !Strings.isNullOrEmpty(data.getString("Message")) ? data.getString("Message") : openAppModel.Message;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "GeneralChannelId");
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            builder.setContentTitle(headline);
            builder.setContentText(message);
            builder.setContentIntent(pendingIntent);
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setAutoCancel(true);

            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Tag and id are fixed, so each new notification replaces the one already shown
            // instead of stacking.
            notificationManager.notify("openApp", 815225698, notification);

            AnalyticsBuilder.from(mAnalyticsDispatcher)
                    .createScoped("OpenAppNotification")
                    .withExtra("Origin", openAppModel.origin)
                    .dispatch("Received");
        }
        catch (Exception e)
        {
            logger.error("failed to show openApp notification to client", e);
        }
    }
}
