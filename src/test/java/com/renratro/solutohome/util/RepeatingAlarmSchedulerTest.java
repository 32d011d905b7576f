package com.renratro.solutohome.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepeatingAlarmSchedulerTest {
    @Test
    public void eachIntentKeepsOneRepeatingAlarmUntilCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        RepeatingAlarmScheduler scheduler = new RepeatingAlarmScheduler();
        Intent wifi = new Intent("telemetry.scheduling.wifi");
        Date start = new Date(System.currentTimeMillis() + 60000);

        scheduler.schedule(app, wifi, start, 60000);
        scheduler.schedule(app, new Intent("telemetry.scheduling.wifi"), start, 120000);
        scheduler.schedule(app, new Intent("telemetry.scheduling.os"), start, 60000);

        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertEquals(start.getTime(), first.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, first.getType());

        scheduler.cancel(app, wifi);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
