package com.renratro.telemetrycollection.collectors.battery.samplescollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.renratro.configuration.DefaultConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.solutohome.telemetry.periodic.batterysampling.PeriodicBatterySamplingScheduler;
import com.renratro.solutohome.util.RepeatingAlarmScheduler;
import com.renratro.telemetrycollection.collectors.battery.BatterySamplesTelemetryCollector;
import com.renratro.telemetrycollection.entities.battery.BatterySample;
import com.renratro.telemetrycollection.entities.battery.BatterySamplesTelemetry;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatterySamplingChainTest {

    /** The aggregator service, injected with its generated members injector as the app does. */
    public static class AggregatorService extends BatterySamplesAggregatorServiceBase {
        public AggregatorService() {
            super("AggregatorService");
        }

        @Override
        protected void injectService() {
            final Context context = this;
            BatterySamplesAggregatorServiceBase_MembersInjector.create(
                    BatteryChangedIntentToBatteryStatusItemConverter::new,
                    () -> new BatterySamplesRepository(context)).injectMembers(this);
        }
    }

    @Test
    public void aSampleTravelsFromTheAlarmToTheRepositoryAndOutAsTelemetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StaticConfigurationProvider provider = () -> Collections.singletonMap("batterysamplinginterval", "600000");
        new PeriodicBatterySamplingScheduler(new RepeatingAlarmScheduler(),
                new DefaultConfigurationSet(new ConfigurationGetter(Collections.singletonList(provider), null))).schedule(app);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(600000L, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 590000L);

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent samplingIntent = shadowOf(app).getNextStartedService();
        assertEquals(BatterySamplingService.class.getName(), samplingIntent.getComponent().getClassName());

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        Robolectric.buildIntentService(BatterySamplingService.class, samplingIntent).create().handleIntent();
        Intent sampleBroadcast = null;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (BatterySamplingService.BATTERY_STATUS_ITEM_BROADCAST_INTENT_ACTION_NAME.equals(broadcast.getAction())) {
                sampleBroadcast = broadcast;
            }
        }
        assertNotNull(sampleBroadcast);
        assertEquals(app.getPackageName(), sampleBroadcast.getPackage());

        Robolectric.buildIntentService(AggregatorService.class, new Intent(sampleBroadcast)).create().handleIntent();

        BatterySamplesTelemetryCollector collector = new BatterySamplesTelemetryCollector(new BatterySamplesRepository(app));
        BatterySamplesTelemetry telemetry = (BatterySamplesTelemetry) collector.collect().get(0);
        assertEquals(1, telemetry.BatterySamples.size());
        BatterySample sample = telemetry.BatterySamples.get(0);
        assertEquals(Integer.valueOf(22), sample.Level);
        assertEquals(Integer.valueOf(BatteryManager.BATTERY_PLUGGED_USB), sample.PlugType);
        assertFalse(sample.IsFirstSampleAfterBoot);
        assertTrue(((BatterySamplesTelemetry) collector.collect().get(0)).BatterySamples.isEmpty());
    }
}
