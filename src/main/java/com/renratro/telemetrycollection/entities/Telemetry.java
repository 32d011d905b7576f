/*
 * Serializable base for the telemetry records. Each instance gets a random upload ID and a
 * creation timestamp when constructed, and subclasses report their key type.
 */
package com.renratro.telemetrycollection.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public abstract class Telemetry implements Serializable{

    public String AgentVersion;
    public UUID UploadInstanceId;
    public Date AgentTimestamp;

    protected Telemetry() {
        UploadInstanceId = UUID.randomUUID();
        AgentTimestamp = new Date();
    }
    public abstract String getTelemetryKeyType();
}
