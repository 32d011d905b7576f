/*
 * Schedules a repeating alarm that delivers a broadcast to BatterySamplingBroadcastReceiver. The
 * interval is read from the configuration set under a fixed key, with a fifteen-minute default.
 * The first alarm fires one interval from now.
 */
package com.renratro.solutohome.telemetry.periodic.batterysampling;

import android.content.Context;
import android.content.Intent;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.util.RepeatingAlarmScheduler;
import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatterySamplingBroadcastReceiver;

import java.util.Date;

public class PeriodicBatterySamplingScheduler {
    /**
     * 1000 * 60 * 15 = 900,000 ms, used when the configuration holds no value for the key.
     */
    final long DEFAULT_BATTERY_SAMPLING_INTERVAL_MILLISECONDS = 1000 * 60 * 15;

    private RepeatingAlarmScheduler mRepeatingAlarmScheduler;
    private ConfigurationSet mConfigurationSet;

    public PeriodicBatterySamplingScheduler(RepeatingAlarmScheduler repeatingAlarmScheduler, ConfigurationSet configurationSet){
        mRepeatingAlarmScheduler = repeatingAlarmScheduler;
        mConfigurationSet = configurationSet;
    }

    public void schedule(Context context) {
        long collectionFrequencyMillis = getBatterySamplingInterval();
        Intent intent = new Intent(context, BatterySamplingBroadcastReceiver.class);

        // For example, if the interval is the default 900,000 ms and the current time is T, the
        // first broadcast is due at T + 900,000, and it repeats every 900,000 ms after that.
        long startMillis = new Date().getTime() + collectionFrequencyMillis;
        Date startDateTime = new Date(startMillis);
        mRepeatingAlarmScheduler.schedule(context, intent, startDateTime, collectionFrequencyMillis);
    }

    private long getBatterySamplingInterval() {
        String key = "BatterySamplingInterval";
        // The key string must match the one the configuration source uses; the default applies
        // when getLong finds nothing under it.
        return mConfigurationSet.getLong(key, DEFAULT_BATTERY_SAMPLING_INTERVAL_MILLISECONDS);
    }
}
