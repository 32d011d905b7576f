/*
 * Dagger factory for AppsTelemetryCollector. Each get pulls an AppsInformationRetriever from the
 * injected provider and constructs a new collector around it, so whether retrievers are shared
 * depends on that provider. The static create builds the factory from that provider.
 */
package com.renratro.telemetrycollection.collectors.apps;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsTelemetryCollector_Factory
        implements Factory<AppsTelemetryCollector> {
    private final Provider<AppsInformationRetriever> appsInformationRetrieverProvider;

    public AppsTelemetryCollector_Factory(Provider<AppsInformationRetriever> appsInformationRetrieverProvider) {
        this.appsInformationRetrieverProvider = appsInformationRetrieverProvider;
    }

    @Override
    public AppsTelemetryCollector get() {
        return new AppsTelemetryCollector(appsInformationRetrieverProvider.get());
    }

    public static Factory<AppsTelemetryCollector> create(
            Provider<AppsInformationRetriever> appsInformationRetrieverProvider) {
        return new AppsTelemetryCollector_Factory(appsInformationRetrieverProvider);
    }

}
