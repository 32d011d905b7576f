/*
 * Serializable key-value pair holding one configuration entry as two strings.
 */
package com.renratro.telemetrycollection.entities.agentConfigurations;

import java.io.Serializable;

public class AgentConfiguration implements Serializable {
    public String ConfigurationKey;
    public String ConfigurationValue;
}
