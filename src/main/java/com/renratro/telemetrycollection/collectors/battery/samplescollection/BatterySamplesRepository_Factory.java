/*
 * Dagger factory that creates a new BatterySamplesRepository on each get, using the Context its
 * provider returns at that time.
 */
package com.renratro.telemetrycollection.collectors.battery.samplescollection;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatterySamplesRepository_Factory implements Factory<BatterySamplesRepository> {
    private final Provider<Context> contextProvider;
    
    public BatterySamplesRepository_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
    
    @Override
    public BatterySamplesRepository get() {
        // Synchronization is per instance, so two repositories made here do not lock against each
        // other unless the binding is scoped to one instance.
        return new BatterySamplesRepository(contextProvider.get());
    }
    
    public static Factory<BatterySamplesRepository> create(Provider<Context> contextProvider) {
        return new BatterySamplesRepository_Factory(contextProvider);
    }
    
}
