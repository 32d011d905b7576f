/*
 * Telemetry record holding a list of app entries, reported under the SystemApps type key.
 */
package com.renratro.telemetrycollection.entities.apps;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;

public class SystemAppsTelemetry extends Telemetry {
    /**
     * Left null until assigned, unlike the lists that start empty in other records.
     */
    public ArrayList<AppInformation> InstalledApps;

    @Override
    public String getTelemetryKeyType()
    {
        return TelemetryType.SystemApps.toString();
    }
}
