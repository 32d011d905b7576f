/*
 * Receives the alarm broadcast armed by ScheduledAppHelper and logs its id with the current time.
 * It then passes the intent's extras, which hold the scheduled bundle, to a new ScheduledAppHelper
 * that starts the app.
 */
package dramelin.scheduledlaunch;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduleSessionPublisher extends BroadcastReceiver {
    private static final Logger logger = LoggerFactory.getLogger(ScheduleSessionPublisher.class);



    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to 0 when the extra is missing; it is used only in the log line.
        int notificationId = intent.getIntExtra("notificationId", 0);
        long now = System.currentTimeMillis();

        logger.info("NotificationPublisher: Prepare To Publish: " + notificationId + ", Now Time: " + now);
        
        Application app = (Application)context.getApplicationContext();
        // A new helper per broadcast reopens the same preferences file, so it shares the state
        // written at scheduling time.
        ScheduledAppHelper schedulerAppHelper = new ScheduledAppHelper(app);
        schedulerAppHelper.launchApp(intent.getExtras());
    
    }
}
