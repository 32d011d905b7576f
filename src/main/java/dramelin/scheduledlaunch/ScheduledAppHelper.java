/*
 * Arms exact wake-up alarms that relaunch the app, and performs the launch when one fires.
 * scheduleAppLaunch checks the bundle's id and fireDate. scheduleAppLaunchCore then wraps the
 * bundle in a broadcast PendingIntent aimed at ScheduleSessionPublisher, sets the alarm, and
 * stores the bundle as JSON with "appLaunchSucceeded" false. When the alarm fires, launchApp
 * starts the app's launcher activity, may start the ringtone, and sets the flag true, so the
 * stored flag shows whether the latest scheduled launch has run.
 */
package dramelin.scheduledlaunch;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduledAppHelper {
    private static final Logger logger = LoggerFactory.getLogger(ScheduledAppHelper.class);
    private Storage storage;
    private Context context;

    public ScheduledAppHelper(Application context) {
        this.context = context;
        storage = new Storage(context);
        
    }

    public void scheduleAppLaunch(Bundle details)
    {
        // An id is required; calls through RNScheduledLaunchModule always carry one because the
        // module fills it in.
        String notificationId = details.getString("id");
        if (notificationId == null) {
            logger.warn("No notification ID specified for the scheduled notification");
            return;
        }
        
        double fireDateUTC = details.getDouble("fireDate");
        // A fireDate that was sent as a string reads as 0 through getDouble, so it is parsed from
        // the string form instead. A missing key or a numeric zero stays 0 and is rejected below.
        if (fireDateUTC == 0) {
            Object rawFireDate = details.get("fireDate");
            if (rawFireDate instanceof String) {
                fireDateUTC = Double.parseDouble((String) rawFireDate);
            }
            if (fireDateUTC == 0) {
                logger.warn("No date specified for the scheduled notification");
                return;
            }
        }
        scheduleAppLaunchCore(details, fireDateUTC);
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent scheduleSessionIntent(Bundle notificationData) {
        // The id must be a decimal int string; "42" gives request code 42. With
        // FLAG_UPDATE_CURRENT, a second schedule with the same id updates the extras of the
        // existing PendingIntent, and AlarmManager replaces the alarm already set for it.
        int notificationId = Integer.parseInt(notificationData.getString("id"));

        Intent notificationIntent = new Intent(context, ScheduleSessionPublisher.class);
        // This extra is added before putExtras, so a bundle key named "notificationId" would
        // overwrite it.
        notificationIntent.putExtra("notificationId", notificationId);
        notificationIntent.putExtras(notificationData);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }

    public void scheduleAppLaunchCore(Bundle details, double fireDateUTC) {
        // The value is an absolute epoch time in milliseconds for RTC_WAKEUP, not a delay. The
        // cast truncates any fraction, so 1234.9 becomes 1234.
        long timeUntil = (long)(fireDateUTC);

        PendingIntent pendingIntent = scheduleSessionIntent(details);

        logger.info(String.format("Setting a notification with id %s at time %s",
                details.getString("id"),
                java.lang.Long.toString(timeUntil)));

        // From KitKat, set may defer and batch alarms, so setExact is used to fire at the given
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getAlarmManager().setExact(AlarmManager.RTC_WAKEUP, timeUntil, pendingIntent);
        } else {
            getAlarmManager().set(AlarmManager.RTC_WAKEUP, timeUntil, pendingIntent);
        }
        // Only the latest scheduled bundle is kept, and each call overwrites it. The flag stays
        // false until launchApp completes.
        storage.put("applaunchBundleData", convertBundleToJSON(details));
        storage.putBoolean("appLaunchSucceeded", false);
    }

    /**
     * Each Bundle value goes through JSONObject.put. Values it rejects throw JSONException and are
     * dropped, so the stored JSON may lack some keys.
     */
    private String convertBundleToJSON(Bundle bundle) {
        JSONObject bundleJSON = new JSONObject();

        for(String key : bundle.keySet()) {
            try {
                bundleJSON.put(key, bundle.get(key));
            } catch(JSONException e) {
                // values that can't be serialized are skipped
            }

        }
        return bundleJSON.toString();
    }

    public void launchApp(Bundle notificationData){
    
        try {
            String packageName = context.getPackageName();
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            launchIntent.putExtra("origin", notificationData.getString("origin"));
            // The call comes from a broadcast receiver rather than an activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed to start the activity. EXCLUDE_FROM_RECENTS keeps
            // the task out of the recents list.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            
            context.startActivity(launchIntent);
            // "shouldRing" may arrive as a boolean or as a string. getBoolean gives false for a
            // string value, so the string form is also parsed, and "TRUE" or "true" both ring.
            if (notificationData.getBoolean("shouldRing") || Boolean.parseBoolean(String.valueOf(notificationData.get("shouldRing")))) {
                StaticRingtoneProvider.StartRingtone(context);
            }

            // This line is reached only if startActivity and the ringtone start return normally.
            // Otherwise the exception is logged and the flag stays false.
            storage.putBoolean("appLaunchSucceeded", true);
        } catch (Exception e) {
            Log.e("RNScheduledLaunch", "failed to launch app from scheduler", e);
        }
    }
}
