/*
 * Serializable record of one Wi-Fi access point. Its constructors shift the signal level to start
 * at 1, derive a WifiSignalStrength label from it, and set IsSecure either directly or from the
 * capabilities string.
 */
package com.renratro.telemetrycollection.collectors.shared.wifi;

import java.io.Serializable;
import java.util.EnumSet;

public class WifiAccessPoint implements Serializable {
    private static final EnumSet<WifiSignalStrength> signalStrengthLevels = EnumSet.allOf(WifiSignalStrength.class);
    public String Name;
    public boolean IsCurrent;
    public int SignalLevel;
    public String SignalStrength;
    public String Security;
    public boolean IsSecure;

    private WifiAccessPoint(String name, boolean isCurrent, int signalLevel, String security, boolean _isSecure) {
        this.Name = name;
        this.IsCurrent = isCurrent;
        // The input is the 0-based level from WifiManager.calculateSignalLevel; for example, 2
        // becomes 3, which is labelled Good.
        this.SignalLevel = signalLevel + 1; // signal starting at 1 instead of 0
        this.SignalStrength = getSignalStrength(this.SignalLevel).toString();
        this.Security = security;
        this.IsSecure = _isSecure;
    }

    public WifiAccessPoint(String name, boolean isCurrent, int signalLevel, String security) {
        // Any capabilities other than exactly "[ESS]" count as secure; security must be non-null
        // because equals is called on it.
        this(name, isCurrent, signalLevel, security, !(security.equals("[ESS]")));
    }

    public WifiAccessPoint(String name, boolean isCurrent, int signalLevel, boolean isSecure) {
        this(name, isCurrent, signalLevel, "", isSecure);
    }

    public String toString() {
        return String.format(
            "%s, Signal: %s, Security: %s",
            this.Name,
            this.SignalStrength,
            this.Security
        );
    }

    /**
     * Linear search over all constants; a level that matches none, such as 0 or 5, falls back to
     * Poor.
     */
    public static WifiSignalStrength getSignalStrength(int signalLevel) {
        for (WifiSignalStrength signalStrength : signalStrengthLevels) {
            if (signalStrength.getSignalLevel() == signalLevel) {
                return signalStrength;
            }
        }

        return WifiSignalStrength.Poor;
    }
}
