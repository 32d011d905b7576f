/*
 * Telemetry record holding a timezone display name and its offset from UTC in milliseconds, under
 * the Timezone type key.
 */
package com.renratro.telemetrycollection.entities.timezone;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

public class TimezoneTelemetry extends Telemetry {
    public String TimezoneDisplayName;
    public int OffsetFromUtcInMilliseconds;

    @Override
    public String getTelemetryKeyType()
    {
        return TelemetryType.Timezone.toString();
    }
}
