/*
 * Base intent service that, for each intent it handles, converts the battery extras into a sample
 * and persists it through the repository. Both fields must be set by members injection before any
 * intent is handled.
 */
package com.renratro.telemetrycollection.collectors.battery.samplescollection;

import android.content.Intent;

import com.renratro.diframework.InjectingIntentService;
import com.renratro.telemetrycollection.entities.battery.BatterySample;

public abstract class BatterySamplesAggregatorServiceBase extends InjectingIntentService {

    BatteryChangedIntentToBatteryStatusItemConverter mBatteryChangedIntentToBatteryStatusItemConverter;
    BatterySamplesRepository mBatterySamplesRepository;

    public BatterySamplesAggregatorServiceBase(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        BatterySample batterySample = mBatteryChangedIntentToBatteryStatusItemConverter.convert(intent);
        // Each sample goes into its own file, where it waits until the telemetry collector drains
        // it.
        mBatterySamplesRepository.persistBatteryStatus(batterySample);
    }

}
