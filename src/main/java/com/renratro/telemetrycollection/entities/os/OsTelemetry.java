/*
 * Telemetry record of operating system version details, an integer SDK level and three version
 * strings, under the Os type key.
 */
package com.renratro.telemetrycollection.entities.os;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

public class OsTelemetry extends Telemetry {
    public int VersionSdk;
    public String VersionIncremental;
    public String VersionCodename;
    public String VersionRelease;

    @Override
    public String getTelemetryKeyType()
    {
        return TelemetryType.Os.toString();
    }
}
