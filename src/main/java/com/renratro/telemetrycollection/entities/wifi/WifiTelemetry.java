/*
 * Telemetry record of Wi-Fi state, namely whether a connection was made, hashed access point and
 * gateway strings, and Wi-Fi settings, under the Wifi type key.
 */
package com.renratro.telemetrycollection.entities.wifi;

import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettings;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

public class WifiTelemetry extends Telemetry {
    /**
     * Boxed, so it can be null when the connection state was not set.
     */
    public Boolean HasConnectedToWifi;
    public String CurrentHashedBssid;
    public String CurrentHashedGatewayAddress;
    public WifiSettings WifiSettings;

    @Override
    public String getTelemetryKeyType()
    {
        return TelemetryType.Wifi.toString();
    }
}
