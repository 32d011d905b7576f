/*
 * Single-instance Dagger factory for AgentVersionTelemetryCollector. The collector takes no
 * dependencies, so create returns the shared enum constant, while each get still constructs a new
 * collector.
 */
package com.renratro.telemetrycollection.collectors.agentVersion;

import dagger.internal.Factory;

public enum AgentVersionTelemetryCollector_Factory implements Factory<AgentVersionTelemetryCollector> {
    INSTANCE;

    @Override
    public AgentVersionTelemetryCollector get() {
        return new AgentVersionTelemetryCollector();
    }

    public static Factory<AgentVersionTelemetryCollector> create() {
        return INSTANCE;
    }
}
