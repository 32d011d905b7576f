/*
 * Telemetry subclass with no fields of its own; it only supplies the AgentVersion type key through
 * getTelemetryKeyType.
 */
package com.renratro.telemetrycollection.entities.agentVersion;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

public class AgentVersionTelemetry extends Telemetry {

    @Override
    public String getTelemetryKeyType() {
        return TelemetryType.AgentVersion.toString();
    }
}
