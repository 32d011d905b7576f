/*
 * Dagger factory that builds a new BatterySamplesTelemetryCollector on each get, taking the
 * repository from its provider at that moment.
 */
package com.renratro.telemetrycollection.collectors.battery;

import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatterySamplesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatterySamplesTelemetryCollector_Factory implements Factory<BatterySamplesTelemetryCollector> {
    private final Provider<BatterySamplesRepository> batterySamplesRepositoryProvider;

    public BatterySamplesTelemetryCollector_Factory(Provider<BatterySamplesRepository> batterySamplesRepositoryProvider) {
        this.batterySamplesRepositoryProvider = batterySamplesRepositoryProvider;
    }
    
    @Override
    public BatterySamplesTelemetryCollector get() {
        // The provider is asked on every get, so whether collectors share one repository depends
        // on how that provider is scoped.
        return new BatterySamplesTelemetryCollector(batterySamplesRepositoryProvider.get());
    }
    
    /**
     * Static entry point that wraps the provider; nothing is built until get is called.
     */
    public static Factory<BatterySamplesTelemetryCollector> create(Provider<BatterySamplesRepository> batterySamplesRepositoryProvider) {
        return new BatterySamplesTelemetryCollector_Factory(batterySamplesRepositoryProvider);
    }
    
}
