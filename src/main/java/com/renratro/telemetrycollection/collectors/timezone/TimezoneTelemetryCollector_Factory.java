/*
 * Singleton enum factory for Dagger that builds a new TimezoneTelemetryCollector on every get call
 * and needs no dependencies.
 */
package com.renratro.telemetrycollection.collectors.timezone;

import dagger.internal.Factory;

public enum TimezoneTelemetryCollector_Factory implements Factory<TimezoneTelemetryCollector> {
    INSTANCE;
    public TimezoneTelemetryCollector get() {
        return new TimezoneTelemetryCollector();
    }

    public static Factory<TimezoneTelemetryCollector> create() {
        return INSTANCE;
    }
}
