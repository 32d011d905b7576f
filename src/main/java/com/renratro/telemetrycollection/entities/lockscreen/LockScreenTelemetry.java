/*
 * Telemetry record with a single flag for whether the lock is enabled, reported under the
 * LockScreen type key.
 */
package com.renratro.telemetrycollection.entities.lockscreen;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

public class LockScreenTelemetry extends Telemetry {
    public boolean IsLockEnabled;

    @Override
    public String getTelemetryKeyType()
    {
        return TelemetryType.LockScreen.toString();
    }
}
