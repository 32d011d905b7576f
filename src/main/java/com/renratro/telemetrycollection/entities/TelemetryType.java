/*
 * Lists the telemetry types, each carrying a lowercase name used by toString and therefore by
 * configuration keys. equalsName compares that name exactly and case-sensitively, while
 * getKeyByName maps a string back to a type ignoring case.
 */
package com.renratro.telemetrycollection.entities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum TelemetryType {
    Storage("storage"),
    BatterySamples("batterysamples"),
    Wifi("wifi"),
    Apps("apps"),
    SystemApps("systemapps"),
    AccountMail("accountmail"),
    Os("os"),
    Settings("settings"),
    AgentVersion("agentversion"),
    AgentConfigurations("agentconfigurations"),
    Timezone("timezone"),
    DangerousPermissions("dangerouspermissions"),
    DrawOnOtherAppsAllowed("drawonotherappsallowed"),
    DataUsage("datausage"),
    LockScreen("lockscreen"),
    Locale("locale");

    private static final Logger mLogger = LoggerFactory.getLogger(TelemetryType.class);
    private final String name;

    TelemetryType(String s) {
        name = s;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equalsName(String otherName) {

        return otherName != null && name.equals(otherName);
    }

    public String toString() {
        return this.name;
    }

    public static TelemetryType getKeyByName(String name) {
        for(TelemetryType keyType : TelemetryType.values()){
            // The input is lowercased before comparison, so WIFI and Wifi both give the Wifi
            // entry; a name matching no entry is logged as a warning and null is returned.
            if(keyType.toString().equals(name.toLowerCase())){
                return keyType;
            }
        }
        mLogger.warn("Failed parsing telemetry key string to enum. " + name + " is not a valid TelemetryType");
        return null;
    }
}
