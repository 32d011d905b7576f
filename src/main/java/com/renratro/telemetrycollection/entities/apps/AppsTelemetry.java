/*
 * Telemetry record holding a list of installed apps, reported under the Apps type key.
 */
package com.renratro.telemetrycollection.entities.apps;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;

public class AppsTelemetry extends Telemetry {

    /**
     * Not initialised here, so it stays null until a list is assigned.
     */
    public ArrayList<AppInformation> InstalledApps;

    @Override
    public String getTelemetryKeyType()
    {
        return TelemetryType.Apps.toString();
    }
}
