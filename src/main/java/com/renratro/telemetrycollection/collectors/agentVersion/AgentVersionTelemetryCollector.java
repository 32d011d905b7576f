/*
 * Collector for TelemetryType.AgentVersion that returns a list holding one freshly constructed
 * AgentVersionTelemetry. Its AgentVersion field is filled in later by TelemetryCollectionExecutor,
 * which sets it on every item it emits.
 */
package com.renratro.telemetrycollection.collectors.agentVersion;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.entities.agentVersion.AgentVersionTelemetry;

import java.util.ArrayList;

public class AgentVersionTelemetryCollector implements TelemetryCollector {

    public AgentVersionTelemetryCollector (){

    }

    @Override
    public ArrayList<Telemetry> collect() throws Exception {
        // Nothing is set on the item here; the executor adds the version when the item is emitted.
        AgentVersionTelemetry agentVersion = new AgentVersionTelemetry();
        ArrayList<Telemetry> result = new ArrayList<Telemetry>();
        result.add(agentVersion);

        return result;
    }

    @Override
    public TelemetryType getKey() {
        return TelemetryType.AgentVersion;
    }
}
