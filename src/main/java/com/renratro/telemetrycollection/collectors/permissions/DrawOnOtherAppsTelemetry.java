/*
 * Telemetry record carrying one boolean for whether drawing over other apps is permitted, keyed by
 * the DrawOnOtherAppsAllowed type name.
 */
package com.renratro.telemetrycollection.collectors.permissions;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

public class DrawOnOtherAppsTelemetry extends Telemetry {

    public boolean PermissionsState;

    @Override
    public String getTelemetryKeyType() {
        return TelemetryType.DrawOnOtherAppsAllowed.toString();
    }
}
