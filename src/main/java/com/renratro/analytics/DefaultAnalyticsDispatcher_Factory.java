/*
 * Dagger factory that builds a DefaultAnalyticsDispatcher from a writer provider and an event
 * model factory provider.
 */
package com.renratro.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultAnalyticsDispatcher_Factory implements Factory<DefaultAnalyticsDispatcher>{

    private final Provider<AnalyticsWriter> mWriterProvider;
    private final Provider<AnalyticsEventModelFactory> analyticsEventModelFactoryProvider;

    public DefaultAnalyticsDispatcher_Factory(Provider<AnalyticsWriter> writer,
                                              Provider<AnalyticsEventModelFactory> analyticsEventModelFactoryProvider){
        this.mWriterProvider = writer;
        this.analyticsEventModelFactoryProvider = analyticsEventModelFactoryProvider;
    }


    @Override
    public DefaultAnalyticsDispatcher get() {
        // Both providers are asked on every get, so each call yields a new dispatcher; whether the
        // writer and model factory are shared depends on those providers.
        return new DefaultAnalyticsDispatcher(mWriterProvider.get(), analyticsEventModelFactoryProvider.get());
    }

    /**
     * Static entry point that returns a new factory around the two providers.
     */
    public static Factory<DefaultAnalyticsDispatcher> create(Provider<AnalyticsWriter> provider,
                                                             Provider<AnalyticsEventModelFactory> analyticsEventModelFactoryProvider){
        return new DefaultAnalyticsDispatcher_Factory(provider, analyticsEventModelFactoryProvider);
    }
}
