/*
 * Dagger factory exposed as a single enum instance; each get call builds a new
 * AnalyticsEventModelFactory.
 */
package com.renratro.analytics;

import dagger.internal.Factory;

public enum AnalyticsEventModelFactory_Factory implements Factory<AnalyticsEventModelFactory> {
    INSTANCE;

    @Override
    public AnalyticsEventModelFactory get() {
        return new AnalyticsEventModelFactory();
    }

    public static Factory<AnalyticsEventModelFactory> create(){
        return INSTANCE;
    }
}
