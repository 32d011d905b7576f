/*
 * Telemetry record that pairs a request identifier with a list of configuration entries, reported
 * under the AgentConfigurations type key.
 */
package com.renratro.telemetrycollection.entities.agentConfigurations;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;
import java.util.List;

public class AgentConfigurationsTelemetry extends Telemetry {
    public String RequestIdentifier;
    /**
     * Starts as an empty list, so entries can be added without a null check.
     */
    public List<AgentConfiguration> agentConfigurations = new ArrayList<>();

    @Override
    public String getTelemetryKeyType() {
        return TelemetryType.AgentConfigurations.toString();
    }
}
