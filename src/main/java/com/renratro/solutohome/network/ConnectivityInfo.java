package com.renratro.solutohome.network;

/**
 * The device's connection at one moment: whether it is connected, and over which class of network.
 */
public class ConnectivityInfo {

    public enum NetworkClassType {
        Wifi, Ethernet, Mobile2G, Mobile3G, Mobile4G, Mobile, Other
    }

    public final boolean IsConnected;
    /**
     * Null when not connected.
     */
    public final NetworkClassType NetworkClass;

    public ConnectivityInfo(boolean isConnected, NetworkClassType networkClass) {
        IsConnected = isConnected;
        NetworkClass = networkClass;
    }
}
