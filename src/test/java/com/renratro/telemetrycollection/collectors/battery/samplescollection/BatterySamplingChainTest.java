package com.renratro.telemetrycollection.collectors.battery.samplescollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.telemetry.batterySamples.BatterySamplesAggregatorService;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionService;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionServiceAdapter;
import com.renratro.solutohome.telemetry.periodic.batterysampling.PeriodicBatterySamplingScheduler;
import com.renratro.solutohome.util.RepeatingAlarmScheduler;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.BackendServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * A battery sample through the real app: the sampling alarm, its receiver, the sampling service, the sample
 * broadcast to the manifest's aggregator receiver, the aggregator service, the repository, and out to the
 * stand-in backend as BatterySamples telemetry.
 */
@RunWith(RobolectricTestRunner.class)
public class BatterySamplingChainTest {
    private final DramelinHomeApp app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(18080, Paths.get(BackendServer.DEFAULT_CONFIGURATION_FILE));
        app.getAppComponent().getAppStorage().put("deviceId", "device-1");
        app.setIsMainActivityAvailable(true);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Intent started(Class<?> service) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!service.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    @Test
    public void aSampleTravelsFromTheAlarmToTheRepositoryAndOutAsTelemetry() throws Exception {
        new PeriodicBatterySamplingScheduler(new RepeatingAlarmScheduler(), app.getAppComponent().getConfigurationSet()).schedule(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(15 * 60 * 1000L, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 14 * 60 * 1000L);

        alarm.operation.send();
        Intent sampling = started(BatterySamplingService.class);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        Robolectric.buildIntentService(BatterySamplingService.class, sampling).create().handleIntent();
        Robolectric.buildIntentService(BatterySamplesAggregatorService.class, started(BatterySamplesAggregatorService.class))
                .create().handleIntent();

        ArrayList<TelemetryType> types = new ArrayList<>(Collections.singletonList(TelemetryType.BatterySamples));
        Robolectric.buildIntentService(TelemetryCollectionService.class,
                new TelemetryCollectionServiceAdapter().createImmediateCollectionIntent(types, app)).create().handleIntent();
        JsonArray samples = backend.kept("telemetry/device-1/batterysamples").getAsJsonObject().getAsJsonArray("BatterySamples");
        assertEquals(1, samples.size());
        JsonObject sample = samples.get(0).getAsJsonObject();
        assertEquals(22, sample.get("Level").getAsInt());
        assertEquals(BatteryManager.BATTERY_PLUGGED_USB, sample.get("PlugType").getAsInt());
        assertFalse(sample.get("IsFirstSampleAfterBoot").getAsBoolean());
        // The collector drained the repository.
        assertTrue(new BatterySamplesRepository(app).getAndDeleteAllPersistedStatuses().isEmpty());
    }
}
