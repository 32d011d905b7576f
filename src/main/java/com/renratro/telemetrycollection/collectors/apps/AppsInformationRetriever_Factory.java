/*
 * Dagger factory for AppsInformationRetriever. get draws a Context from the injected provider and
 * constructs a new retriever on every call, and create wraps a provider into the factory.
 */
package com.renratro.telemetrycollection.collectors.apps;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsInformationRetriever_Factory
        implements Factory<AppsInformationRetriever> {
    private final Provider<Context> contextProvider;

    public AppsInformationRetriever_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppsInformationRetriever get() {
        return new AppsInformationRetriever(contextProvider.get());
    }

    public static Factory<AppsInformationRetriever> create(
            Provider<Context> contextProvider) {
        return new AppsInformationRetriever_Factory(contextProvider);
    }
}
