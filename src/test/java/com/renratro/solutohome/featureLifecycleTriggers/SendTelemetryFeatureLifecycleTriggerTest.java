package com.renratro.solutohome.featureLifecycleTriggers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renratro.configuration.ConfigurationStream;
import com.renratro.configuration.DefaultConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationProvider;
import com.renratro.solutohome.configuration.persistence.ConfigurationStorage;
import com.renratro.solutohome.configuration.providers.ResourceConfigurationProvider;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.BootEvent;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.SharedPrefStorage;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionService;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionServiceAdapter;
import com.renratro.solutohome.telemetry.periodic.TelemetryPeriodicCollectionBroadcastReceiver;
import com.renratro.solutohome.telemetry.periodic.TelemetryPeriodicCollectionDisabler;
import com.renratro.solutohome.telemetry.periodic.TelemetryPeriodicCollectionScheduler;
import com.renratro.solutohome.util.PersistentChangeDetector;
import com.renratro.solutohome.util.RepeatingAlarmScheduler;
import com.renratro.telemetrycollection.configuration.TelemetryConfigurationsRepository;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Periodic telemetry scheduling as the component joins it: the trigger on the app event bus and on the
 * configuration stream fed by server refreshes, the scheduler and disabler over the repeating alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class SendTelemetryFeatureLifecycleTriggerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /** The scheduled alarms by action, with their interval; each must target the periodic collection receiver. */
    private Map<String, Long> scheduled() {
        Map<String, Long> byAction = new TreeMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(TelemetryPeriodicCollectionBroadcastReceiver.class.getName(), intent.getComponent().getClassName());
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertTrue(alarm.getTriggerAtMs() >= System.currentTimeMillis() + alarm.getIntervalMs() - 60000);
            byAction.put(intent.getAction(), alarm.getIntervalMs());
        }
        return byAction;
    }

    @Test
    public void oneAlarmPerEnabledTypeWithItsIntervalServerChangesRescheduleAndAFiringAlarmCollects() throws Exception {
        ConfigurationStorage configurationStorage = new ConfigurationStorage(context);
        CachedConfigurationProvider cachedConfiguration = new CachedConfigurationProvider(configurationStorage);
        ConfigurationGetter getter = new ConfigurationGetter(
                Collections.<StaticConfigurationProvider>singletonList(new ResourceConfigurationProvider(context)), cachedConfiguration);
        TelemetryConfigurationsRepository repository = new TelemetryConfigurationsRepository(new DefaultConfigurationSet(getter));
        TelemetryCollectionServiceAdapter adapter = new TelemetryCollectionServiceAdapter();
        RepeatingAlarmScheduler alarmScheduler = new RepeatingAlarmScheduler();
        AppStorage appStorage = new SharedPrefStorage(context);
        PublishSubjectAppEventBus bus = new PublishSubjectAppEventBus();
        new SendTelemetryFeatureLifecycleTrigger(new TelemetryPeriodicCollectionScheduler(alarmScheduler, repository, adapter),
                new TelemetryPeriodicCollectionDisabler(alarmScheduler, adapter), new TelemetryCollectionAndSending(adapter),
                repository, appStorage, new ConfigurationStream(getter), new PersistentChangeDetector(context), context)
                .registerToAppEvent(bus);

        Map<String, String> server = new HashMap<>();
        server.put("Mobile_Telemetry_IsEnabled_Default", "false");
        server.put("Mobile_Report_IsEnabled_Wifi", "true");
        server.put("Mobile_ReportFrequency_Wifi", "3600000");
        server.put("Mobile_Report_IsEnabled_Timezone", "true");
        cachedConfiguration.refresh(server);
        // Nothing is scheduled before get-started has succeeded.
        assertTrue(scheduled().isEmpty());

        appStorage.putBoolean("deviceGetStartedSucceeded", true);
        bus.getBootEventObservable().onNext(new BootEvent());
        Map<String, Long> expected = new TreeMap<>();
        expected.put("telemetry.scheduling.timezone", 8 * 60 * 60 * 1000L);
        expected.put("telemetry.scheduling.wifi", 3600000L);
        assertEquals(expected, scheduled());

        server.put("Mobile_ReportFrequency_Wifi", "600000");
        cachedConfiguration.refresh(server);
        expected.put("telemetry.scheduling.wifi", 600000L);
        assertEquals(expected, scheduled());

        server.put("Mobile_Report_IsEnabled_Wifi", "false");
        server.put("Mobile_Report_IsEnabled_Os", "true");
        cachedConfiguration.refresh(server);
        expected.remove("telemetry.scheduling.wifi");
        expected.put("telemetry.scheduling.os", 8 * 60 * 60 * 1000L);
        assertEquals(expected, scheduled());

        // An alarm that fires while the app is in the foreground starts the collection of its type.
        ((DramelinHomeApp) context).setIsMainActivityAvailable(true);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if ("telemetry.scheduling.os".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarm.operation.send();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        do {
            started = shadowOf((Application) context).getNextStartedService();
        } while (!TelemetryCollectionService.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(Collections.singletonList("os"), started.getStringArrayListExtra("TelemetryTypesToCollect"));
    }
}
