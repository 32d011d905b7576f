package com.renratro.solutohome.telemetry.batterySamples;

import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatterySamplesAggregatorServiceBase;

/**
 * Thin wrapper of {@link BatterySamplesAggregatorServiceBase} that injects itself using dagger.
 */
public class BatterySamplesAggregatorService extends BatterySamplesAggregatorServiceBase {

    /**
     * The simple class name is the name handed to the base service.
     */
    public BatterySamplesAggregatorService() {
        super(BatterySamplesAggregatorService.class.getSimpleName());
    }

    /**
     * Requires the Application to be DramelinHomeApp, and its component must declare inject for this
     * service. Otherwise the cast or injection fails.
     */
    @Override
    protected void injectService() {
        ((DramelinHomeApp) getApplication()).getAppComponent().inject(this);
    }
}
