/*
 * Dagger factory that, on each get, pulls a ConfigurationSet from its provider and builds a new
 * TelemetryConfigurationsRepository around it; create wraps a provider in a new factory instance.
 */
package com.renratro.telemetrycollection.configuration;

import com.renratro.configuration.ConfigurationSet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelemetryConfigurationsRepository_Factory implements Factory<TelemetryConfigurationsRepository>{
    private final Provider<ConfigurationSet>
            configurationSetProvider;


    public TelemetryConfigurationsRepository_Factory(Provider<ConfigurationSet>
            configurationSetProvider) {
        this.configurationSetProvider = configurationSetProvider;
    }
    @Override
    public TelemetryConfigurationsRepository get() {
        return new TelemetryConfigurationsRepository(configurationSetProvider.get());
    }

    public static Factory<TelemetryConfigurationsRepository> create(
            Provider<ConfigurationSet> configurationSetProvider) {
        return new TelemetryConfigurationsRepository_Factory(configurationSetProvider);
    }
}
