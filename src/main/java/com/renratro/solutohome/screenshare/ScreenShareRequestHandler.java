package com.renratro.solutohome.screenshare;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.R;
import com.renratro.solutohome.gcm.NotificationRemover;
import com.renratro.solutohome.screenshare.notification.ScreenShareNotificationHandler;
import com.renratro.solutohome.storage.AppStorage;
import com.google.gson.Gson;
import com.dramelin.exceptionEnrichment.ExtraData;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives an incoming screen share request and either hands it straight to
 * ScreenShareNotificationHandler or, while the device is locked, posts a notification that does so
 * when tapped.
 */
public class ScreenShareRequestHandler {
    private static final Logger logger = LoggerFactory.getLogger(ScreenShareRequestHandler.class);

    private ScreenShareNotificationProperties mNotificationProperties;
    private Context mContext;
    private ConfigurationSet mConfigurationSet;
    private AppStorage mAppStorage;

    public ScreenShareRequestHandler(ScreenShareNotificationProperties notificationProperties, ConfigurationSet configurationSet, AppStorage appStorage, Context context) {
        mNotificationProperties = notificationProperties;
        mContext = context;
        mConfigurationSet = configurationSet;
        mAppStorage = appStorage;
    }

    public void startScreenShareActivity(SessionRequest request, String triggerType) {
        String requestType = mConfigurationSet.getString("screen_share_request_type", "single_notification");

        // Expiry and duplicate checks run only for request types other than "single_notification";
        // the default type skips them both.
        if(requestType != null && !requestType.equals("single_notification")) {
            try {
                if (isSessionExpired(request.signedRequest.Payload.ExpirationDate)) {
                    ExtraData data = ExtraData.create();
                    data.with("unixTimeStamp", request.signedRequest.Payload.ExpirationDate);
                    data.with("sessionId", request.signedRequest.Payload.SessionId);
                    data.with("relayHost", request.relayHost);
                    logger.warn("Received expired screen share request", data);
                    return;
                }
                String sessionId = request.signedRequest.Payload.SessionId;
                // The stored session id defaults to the key name itself, so a first request is
                // compared against that text, not against null.
                String previousId = mAppStorage.get("screenShareRequestSessionId", "screenShareRequestSessionId");

                // Ignore a repeated request for the same session
                if (previousId.equals(sessionId)) {
                    return;
                }
                // The id is stored before the request is handled, so a second request with the
                // same session id is ignored even if the first one never got past the lock screen.
                mAppStorage.put("screenShareRequestSessionId", sessionId);
            } catch (Exception e) {
                logger.error("Cannot retrieve Screen Share sessionId from request", e);
                return;
            }
        }

        KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        // On a locked device the handler service is not started directly; the user has to tap the
        // notification first.
        if (keyguardManager.isKeyguardLocked()) {
            handleLockedScreen(request, requestType, triggerType);
        }
        else{
            Intent intent = new Intent(mContext, ScreenShareNotificationHandler.class);
            intent.putExtra("Data", new Gson().toJson(request));
            intent.putExtra("RequestType", requestType);
            intent.putExtra("TriggerType", triggerType);
            mContext.startService(intent);
        }
    }

    private void handleLockedScreen(SessionRequest data, String requestType, String triggerType) {
        displayNotification(data, mNotificationProperties.getNotificationText(), mNotificationProperties.getTitle(), requestType, triggerType);
        // The notification is posted before its removal alarm is scheduled.
        SetTimeoutForNotification();
    }

    private void displayNotification(SessionRequest request, String notificationText, String title, String requestType, String triggerType) {
        Intent activityIntent = new Intent(mContext, ScreenShareNotificationHandler.class);
        activityIntent.putExtra("Data", new Gson().toJson(request));
        activityIntent.putExtra("RequestType", requestType);
        activityIntent.putExtra("TriggerType", triggerType);

        // The request code and notification id share the value -93578, and the remover alarm
        // passes the same value, so all three must stay in step. FLAG_UPDATE_CURRENT makes a newer
        // request replace the extras of a pending one.
        PendingIntent contentIntent = PendingIntent.getService(mContext, -93578, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "GeneralChannelId");
        builder.setContentTitle(title);
        builder.setContentText(notificationText);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentIntent(contentIntent);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        builder.setColor(ContextCompat.getColor(mContext, R.color.notification_icon_bg));
        builder.setAutoCancel(true);

        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(-93578, notification);
    }

    private void SetTimeoutForNotification() {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, NotificationRemover.class);
        intent.putExtra("NotificationIntentID", -93578);
        // The timeout is in seconds and defaults to 120. For example, 120 seconds schedules
        // removal 120000 ms from now. Values above about 2147483 seconds overflow the int
        // multiplication.
        int notificationTimeoutSec = mConfigurationSet.getInt("screenshare_notification_timeout_sec", 120);

        // FLAG_CANCEL_CURRENT replaces any earlier removal alarm, so only the latest
        // notification's timeout applies.
        PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + notificationTimeoutSec * 1000,
                pendingIntent);
    }

    /**
     * Compares the expiration time with the current time in milliseconds. A value of zero or less
     * is treated as never expiring.
     */
    private boolean isSessionExpired(long expirationDate){
        boolean isSessionExpired = false;
        Date date = new Date();
        long currentTime = date.getTime();
        if(expirationDate > 0 && expirationDate < currentTime){
            isSessionExpired = true;
        }
        return isSessionExpired;
    }
}
