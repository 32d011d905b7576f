package com.renratro.solutohome.bootstrap;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.renratro.solutohome.R;
import com.renratro.solutohome.gcm.NotificationPresenterBuilder;

/**
 * Creates the channel the app's notifications are posted on; from API 26 a notification on a
 * channel that does not exist is not shown.
 */
public class NotificationChannelsInitializer {
    private final Context mContext;

    public NotificationChannelsInitializer(Context context) {
        mContext = context;
    }

    public void initNotificationChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(NotificationPresenterBuilder.GENERAL_CHANNEL_ID,
                mContext.getString(R.string.notification_channel_general_name), NotificationManager.IMPORTANCE_HIGH);
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
