/*
 * Gates and performs battery-sample work: collect starts BatterySamplingService, and schedule
 * hands periodic sampling to PeriodicBatterySamplingScheduler. Both do nothing unless the device
 * get-started flag is set and the BatterySamples telemetry configuration is enabled. Both return
 * this, so a caller can chain them, as in collect("boot", true).schedule(), with each step
 * re-checking the gate on its own.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import android.content.Context;
import android.content.Intent;

import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telemetry.periodic.batterysampling.PeriodicBatterySamplingScheduler;
import com.renratro.solutohome.util.AppState;
import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatterySamplingService;
import com.renratro.telemetrycollection.configuration.TelemetryConfigurationsRepository;
import com.renratro.telemetrycollection.entities.TelemetryType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BatterySamplesCollectionActions {
    private Context mContext;
    private TelemetryConfigurationsRepository mTelemetryConfigurationsRepository;
    private AppStorage mAppStorage;
    private PeriodicBatterySamplingScheduler mPeriodicBatterySamplingScheduler;
    private static final Logger mLogger = LoggerFactory.getLogger(BatterySamplesCollectionActions.class);

    public BatterySamplesCollectionActions(Context context,
                                           AppStorage appStorage,
                                           PeriodicBatterySamplingScheduler periodicBatterySamplingScheduler,
                                           TelemetryConfigurationsRepository telemetryConfigurationsRepository
    ) {
        this.mContext = context;
        this.mAppStorage = appStorage;
        this.mPeriodicBatterySamplingScheduler = periodicBatterySamplingScheduler;
        this.mTelemetryConfigurationsRepository = telemetryConfigurationsRepository;
    }

    /**
     * The gate is read on every call, so a configuration change takes effect on the next collect
     * without rebuilding this object.
     */
    public BatterySamplesCollectionActions collect(final String eventName, final boolean isFirstSampleAfterBoot) {
        if (!isBatterySampleCollectionEnabled()) {return this;}
        mLogger.info("BatterySamples - Triggered from " + eventName + " event");

        collectBatterySample(isFirstSampleAfterBoot);
        return this;
    }


    public BatterySamplesCollectionActions schedule() {
        if (!isBatterySampleCollectionEnabled()) {return this;}
        mPeriodicBatterySamplingScheduler.schedule(mContext);
        return this;
    }


    private boolean isBatterySampleCollectionEnabled() {
        // Defaults to false when the key was never written, so before a successful get-started
        // nothing is collected or scheduled.
        boolean isDeviceGetStartedSucceeded = mAppStorage.getBoolean("deviceGetStartedSucceeded", false);

        // Short-circuit: when the flag is false the configuration repository is not consulted;
        // when true, get(BatterySamples) must return non-null or this throws.
        return isDeviceGetStartedSucceeded
                && mTelemetryConfigurationsRepository.get(TelemetryType.BatterySamples).isEnabled;

    }


    private void collectBatterySample(final boolean isFirstSampleAfterBoot) {
        // Even with the gate open, nothing starts while the app is in the background; schedule has
        // no such check.
        if (AppState.isAppOnForeground(mContext)) {
            Intent batterySamplingServiceIntent = new Intent(mContext, BatterySamplingService.class);
            batterySamplingServiceIntent.putExtra("isFirstSampleAfterBoot", isFirstSampleAfterBoot);
            mContext.startService(batterySamplingServiceIntent);
        }
    }
}
