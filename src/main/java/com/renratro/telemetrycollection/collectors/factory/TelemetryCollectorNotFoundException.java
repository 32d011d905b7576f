/*
 * Checked exception raised when no registered collector matches a TelemetryType; its message is
 * "ReportKey: " followed by the type's toString().
 */
package com.renratro.telemetrycollection.collectors.factory;

import com.renratro.telemetrycollection.entities.TelemetryType;

public class TelemetryCollectorNotFoundException extends Exception {
    public TelemetryCollectorNotFoundException(TelemetryType reportKey) {
        super("ReportKey: " + reportKey.toString());
    }
}
