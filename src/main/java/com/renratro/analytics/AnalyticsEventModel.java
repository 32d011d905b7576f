/*
 * Serializable event record built from a context; its public fields start non-null, and every new
 * instance gets its own random UUID as EventId.
 */
package com.renratro.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AnalyticsEventModel implements Serializable {
    private static final long serialVersionUID = 0;

    public String Name = "";
    public Map<String, String> Identities = new HashMap<>();
    public Map<String, Object> ExtraData = new HashMap<>();
    public Map<String, Object> MetaData = new HashMap<>();
    public String Scope = "";
    public String EventId = UUID.randomUUID().toString();
}
