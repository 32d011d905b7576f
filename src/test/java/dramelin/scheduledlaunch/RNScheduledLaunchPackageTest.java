package dramelin.scheduledlaunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RNScheduledLaunchPackageTest {
    @Test
    public void scheduledLaunchFiresItsAlarmAndOpensTheLauncherWithTheOrigin() {
        Application app = RuntimeEnvironment.getApplication();
        NativeModule module = new RNScheduledLaunchPackage().createNativeModules(new ReactApplicationContext(app)).get(0);
        assertEquals("RNScheduledLaunch", module.getName());

        long fireDate = System.currentTimeMillis() + 60_000;
        ((RNScheduledLaunchModule) module).scheduleAppLaunch(
                JavaOnlyMap.of("id", "42", "fireDate", (double) fireDate, "origin", "setupSession"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(fireDate, alarm.triggerAtTime);

        alarms.fireAlarm(alarm);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("setupSession", launched.getStringExtra("origin"));
        assertTrue(app.getSharedPreferences("ltedata", Context.MODE_PRIVATE).getBoolean("appLaunchSucceeded", false));
    }
}
