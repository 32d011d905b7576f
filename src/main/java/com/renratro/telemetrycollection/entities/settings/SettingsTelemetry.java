/*
 * Telemetry record gathering device settings, namely GPS, auto-sync and mobile data flags, screen
 * brightness, Bluetooth, Wi-Fi access points and Wi-Fi settings, under the Settings type key.
 */
package com.renratro.telemetrycollection.entities.settings;

import com.renratro.telemetrycollection.collectors.shared.bluetooth.bluetooth.Bluetooth;
import com.renratro.telemetrycollection.collectors.shared.screenBrightness.ScreenBrightness;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiAccessPoint;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettings;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.List;

public class SettingsTelemetry extends Telemetry {
    /**
     * The boxed Boolean fields can be null when a value is unset, unlike AutoSync, which defaults
     * to false.
     */
    public Boolean GpsEnabled;
    public boolean AutoSync;
    public Boolean IsMobileDataEnabled;
    public ScreenBrightness ScreenBrightness;
    public Bluetooth Bluetooth;
    public List<WifiAccessPoint> WifiAccessPoints;
    public WifiSettings WifiSettings;

    @Override
    public String getTelemetryKeyType()
    {
        return TelemetryType.Settings.toString();
    }
}
