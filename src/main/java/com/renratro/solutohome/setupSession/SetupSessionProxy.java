/*
 * Posts a local missed-session notification from a map of values and reports it to analytics.
 * notifyMissedSession reads title, body and origin from the map and finds the app's launcher
 * activity through getMainActivityClass. It returns without posting if that class or either text
 * is missing. Otherwise it posts a high-priority notification whose tap reopens the launcher
 * activity with an origin extra, then dispatches an event carrying the origin, title and body.
 */
package com.renratro.solutohome.setupSession;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SetupSessionProxy {

    public static final String MISSED_SESSION_LOCAL_NOTIFICATION = "missedSessionLocalNotification";
    private Context context;
    /**
     * Seeded from the clock; each notification gets a random id, so successive missed-session
     * notifications show side by side instead of replacing each other.
     */
    private final Random mRandomNumberGenerator = new Random(System.currentTimeMillis());
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    public SetupSessionProxy(Context context, AnalyticsDispatcher analyticsDispatcher) {
        mAnalyticsDispatcher = analyticsDispatcher;
        this.context = context;
    }


    public void notifyMissedSession(Map<String, Object> data) {
        // The same value also serves as the PendingIntent request code below, which keeps each
        // notification's tap intent apart from earlier ones.
        int notificationId = mRandomNumberGenerator.nextInt();
        Class mainActivity = getMainActivityClass();
        Object titleValue = data.get("title");
        // Values that are not strings are converted with toString; absent keys stay null and make
        // the method return before anything is posted.
        String title = titleValue != null ? titleValue.toString() : null;
        Object bodyValue = data.get("body");
        String body = bodyValue != null ? bodyValue.toString() : null;
        // Unlike title and body, origin must be present: a missing key throws NullPointerException
        // here, before the checks below.
        String origin = data.get("origin").toString();

        if (mainActivity == null) {
            return;
        }

        if (title == null || body == null) {
            return;
        }

        // setDefaults(-1) equals Notification.DEFAULT_ALL, which turns on default sound, vibration
        // and lights.
        final Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setDefaults(-1)
                .setAutoCancel(true);

        // Lock-screen visibility exists only from API 21, so older devices leave it unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        Intent intent = new Intent(context, mainActivity);
        intent.putExtra("origin", origin);
        // SINGLE_TOP delivers the intent to an instance already on top instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, so a tap always
        // carries the latest origin.
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(notificationId, builder.build());

        Map<String, Object> extraObj = new HashMap<String, Object>();
        extraObj.put("MessageType", origin);
        extraObj.put("NotificationPreviewHeader", title);
        extraObj.put("NotificationPreviewMessage", body);

        AnalyticsBuilder.from(mAnalyticsDispatcher)
                .withExtras(extraObj)
                .dispatch("LocalNotification_MissedSession_Received");
    }

    /**
     * Finds the launcher activity's class name through the package manager and loads it by
     * reflection; returns null only when that name cannot be loaded.
     */
    public Class getMainActivityClass() {
        String packageName = this.context.getPackageName();
        Intent launchIntent = this.context.getPackageManager().getLaunchIntentForPackage(packageName);
        String className = launchIntent.getComponent().getClassName();

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
