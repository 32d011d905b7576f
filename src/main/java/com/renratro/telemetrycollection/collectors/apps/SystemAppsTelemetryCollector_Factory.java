/*
 * Dagger factory for SystemAppsTelemetryCollector, built like AppsTelemetryCollector_Factory. Each
 * get draws an AppsInformationRetriever from the injected provider and returns a new collector,
 * and create is the static way to make the factory.
 */
package com.renratro.telemetrycollection.collectors.apps;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemAppsTelemetryCollector_Factory
        implements Factory<SystemAppsTelemetryCollector> {
    private final Provider<AppsInformationRetriever> appsInformationRetrieverProvider;

    public SystemAppsTelemetryCollector_Factory(Provider<AppsInformationRetriever> appsInformationRetrieverProvider) {
        this.appsInformationRetrieverProvider = appsInformationRetrieverProvider;
    }

    @Override
    public SystemAppsTelemetryCollector get() {
        // A new collector is built on every call, and any sharing of the retriever comes from the
        // provider.
        return new SystemAppsTelemetryCollector(appsInformationRetrieverProvider.get());
    }

    public static Factory<SystemAppsTelemetryCollector> create(
            Provider<AppsInformationRetriever> appsInformationRetrieverProvider) {
        return new SystemAppsTelemetryCollector_Factory(appsInformationRetrieverProvider);
    }

}
