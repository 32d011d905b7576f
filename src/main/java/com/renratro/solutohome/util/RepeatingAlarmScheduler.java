package com.renratro.solutohome.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Date;

/**
 * Sends a broadcast intent again and again through AlarmManager, waking the device. An intent that
 * is scheduled again replaces its earlier alarm; intents that differ (by action or target) get alarms
 * of their own.
 */
public class RepeatingAlarmScheduler {

    public void schedule(Context context, Intent intent, Date startTime, long intervalMillis) {
        getAlarmManager(context).setRepeating(AlarmManager.RTC_WAKEUP, startTime.getTime(), intervalMillis,
                getPendingIntent(context, intent));
    }

    public void cancel(Context context, Intent intent) {
        PendingIntent pendingIntent = getPendingIntent(context, intent);
        getAlarmManager(context).cancel(pendingIntent);
        pendingIntent.cancel();
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent getPendingIntent(Context context, Intent intent) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
