/*
 * Labels 1-based signal levels; LatestAccessPointScanRetriever uses the number of constants as its
 * level count, so levels must stay contiguous from 1.
 */
package com.renratro.telemetrycollection.collectors.shared.wifi;

public enum WifiSignalStrength {
    Excellent(4),
    Good(3),
    Fair(2),
    Poor(1);

    // Matches the 1-based WifiAccessPoint.SignalLevel
    private int signalLevel;

    WifiSignalStrength(int signalLevel) {
        this.signalLevel = signalLevel;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public String toString() {
        return super.toString();
    }
}
