package com.renratro.telemetrycollection.collectors.shared.wifi;

import java.io.Serializable;

/**
 * Class for Wifi Settings
 */
public class WifiSettings implements Serializable {
    // Flag to indicate whether Wifi enabled or not on this phone
    public Boolean IsEnabled;

    // Flag to indicate if this device is connected to a wifi network
    public Boolean IsConnected;
}
