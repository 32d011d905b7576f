/*
 * Cancels the repeating alarm for one telemetry type. It builds the alarm intent with the same
 * adapter call that TelemetryPeriodicCollectionScheduler uses when scheduling, then passes that
 * intent to RepeatingAlarmScheduler.cancel.
 */
package com.renratro.solutohome.telemetry.periodic;

import android.content.Context;
import android.content.Intent;

import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionServiceAdapter;
import com.renratro.solutohome.util.RepeatingAlarmScheduler;
import com.renratro.telemetrycollection.entities.TelemetryType;

public class TelemetryPeriodicCollectionDisabler {

    private RepeatingAlarmScheduler mRepeatingAlarmScheduler;
    private TelemetryCollectionServiceAdapter mTelemetryCollectionServiceAdapter;

    public TelemetryPeriodicCollectionDisabler(RepeatingAlarmScheduler repeatingAlarmScheduler, TelemetryCollectionServiceAdapter telemetryCollectionServiceAdapter) {
        mRepeatingAlarmScheduler = repeatingAlarmScheduler;
        mTelemetryCollectionServiceAdapter = telemetryCollectionServiceAdapter;
    }

    public void unscheduleCollector(Context context, TelemetryType telemetryType) {
        // The intent must be built the same way as when scheduling, so that cancel refers to the
        // alarm registered for this type.
        Intent intent = mTelemetryCollectionServiceAdapter.createPeriodicCollectionIntent(telemetryType, context);
        mRepeatingAlarmScheduler.cancel(context, intent);
    }
}
