/*
 * Registers repeating alarms that trigger telemetry collection, either for every TelemetryType or
 * for a single one. Each type's configuration comes from TelemetryConfigurationsRepository. A
 * disabled type is skipped, and an enabled one gets an alarm whose first run and repeat interval
 * both equal its configured Frequency. The alarm intent comes from
 * TelemetryCollectionServiceAdapter, the same source TelemetryPeriodicCollectionDisabler uses to
 * cancel it.
 */
package com.renratro.solutohome.telemetry.periodic;

import android.content.Context;
import android.content.Intent;

import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionServiceAdapter;
import com.renratro.solutohome.util.RepeatingAlarmScheduler;
import com.renratro.telemetrycollection.configuration.TelemetryConfiguration;
import com.renratro.telemetrycollection.configuration.TelemetryConfigurationsRepository;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.Date;

public class TelemetryPeriodicCollectionScheduler {
    private RepeatingAlarmScheduler mRepeatingAlarmScheduler;
    private TelemetryConfigurationsRepository mTelemetryConfigurationsRepository;
    private TelemetryCollectionServiceAdapter mTelemetryCollectionServiceAdapter;

    public TelemetryPeriodicCollectionScheduler(
            RepeatingAlarmScheduler repeatingAlarmScheduler,
            TelemetryConfigurationsRepository telemetryConfigurationsRepository,
            TelemetryCollectionServiceAdapter telemetryCollectionServiceAdapter) {
        mRepeatingAlarmScheduler = repeatingAlarmScheduler;
        mTelemetryConfigurationsRepository = telemetryConfigurationsRepository;
        mTelemetryCollectionServiceAdapter = telemetryCollectionServiceAdapter;
    }

    /**
     * Walks every enum constant in declaration order; a type whose configuration is disabled is
     * skipped inside scheduleCollector.
     */
    public void scheduleAllCollectors(Context context) {
        TelemetryType[] telemetryTypes = TelemetryType.values();

        for(TelemetryType telemetryType : telemetryTypes) {
            scheduleCollector(context, telemetryType);
        }
    }

    public void scheduleCollector(Context context, TelemetryType telemetryType) {
        TelemetryConfiguration telemetryConfiguration = mTelemetryConfigurationsRepository.get(telemetryType);
        // A disabled type returns here without scheduling anything, and nothing already scheduled
        // for it is cancelled.
        if(!telemetryConfiguration.isEnabled) {
            return;
        }

        // Frequency serves both as the delay before the first run and as the repeat interval
        // passed to the scheduler.
        long collectionFrequency = telemetryConfiguration.Frequency;
        Date startTime = getCollectionStartTime(collectionFrequency);

        Intent intent = mTelemetryCollectionServiceAdapter.createPeriodicCollectionIntent(telemetryType, context);
        mRepeatingAlarmScheduler.schedule(context, intent, startTime, collectionFrequency);
    }

    private Date getCollectionStartTime(long collectionFrequency) {
        // Offsets the current time by the frequency in milliseconds, the unit Date uses. For
        // example, a current time of 1,000,000 ms with a frequency of 3,600,000 ms gives a first
        // run at 4,600,000 ms.
        Date startTime = new Date();
        startTime.setTime(startTime.getTime() + collectionFrequency);
        return startTime;
    }
}
