/*
 * Telemetry record holding two locale strings, one for the device and one for the agent, under the
 * Locale type key.
 */
package com.renratro.telemetrycollection.entities.locale;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

public class LocaleTelemetry extends Telemetry {
    public String DeviceLocale;
    public String AgentLocale;

    @Override
    public String getTelemetryKeyType()
    {
        return TelemetryType.Locale.toString();
    }
}
