/*
 * Dagger factory for TelemetryCollectionExecutor, holding one provider per constructor argument.
 * Each get call pulls a TelemetryCollectorFactory and a Context from those providers and
 * constructs a new executor, so any sharing is decided by the providers themselves. create is the
 * static way to build the factory.
 */
package com.renratro.telemetrycollection.collectors;

import android.content.Context;

import com.renratro.telemetrycollection.collectors.factory.TelemetryCollectorFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelemetryCollectionExecutor_Factory implements Factory<TelemetryCollectionExecutor> {
    private final Provider<TelemetryCollectorFactory> telemetryCollectorFactoryProvider;
    private final Provider<Context> contextProvider;

    public TelemetryCollectionExecutor_Factory(Provider<TelemetryCollectorFactory> telemetryCollectorFactoryProvider,
                              Provider<Context> contextProvider) {
        this.telemetryCollectorFactoryProvider = telemetryCollectorFactoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public TelemetryCollectionExecutor get() {
        // Arguments follow the executor constructor's order: the collector factory first, then the
        // context.
        return new TelemetryCollectionExecutor(telemetryCollectorFactoryProvider.get(), contextProvider.get());
    }

    public static Factory<TelemetryCollectionExecutor> create(Provider<TelemetryCollectorFactory> telemetryCollectorFactoryProvider,
                                                Provider<Context> contextProvider) {
        return new TelemetryCollectionExecutor_Factory(telemetryCollectorFactoryProvider, contextProvider);
    }
}
