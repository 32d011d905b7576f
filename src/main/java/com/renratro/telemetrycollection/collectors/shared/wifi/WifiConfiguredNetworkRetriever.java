package com.renratro.telemetrycollection.collectors.shared.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiConfiguredNetworkRetriever {
    public Context mContext;

    public WifiConfiguredNetworkRetriever(Context context) {
        mContext = context;
    }

    /**
     * Returns null when the platform gives no configured list. The wifi service is assumed
     * non-null here.
     */
    public List<WifiConfiguredNetwork> retrieveConfiguredNetworks() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks == null) {
            return null;
        }

        // Get the current connected network. This allows us to know which network has the active
        // wifi connection. it could be null if the user is not connected
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // Duplicate SSIDs collapse so that the last configuration listed wins. The order of the
        // output follows HashMap iteration, not the input.
        Map<String, WifiConfiguration> wifiConfigurationBySSID = groupBySSID(configuredNetworks);
        List<WifiConfiguredNetwork> networks = new ArrayList<>();

        for (WifiConfiguration wifiConfiguration : wifiConfigurationBySSID.values()) {
            String SSID = wifiConfiguration.SSID;
            // Case-insensitive match against the raw connection SSID. Both values keep their
            // quoting, so they compare like with like.
            boolean isCurrentNetwork = wifiInfo == null ? false :
                    SSID.equalsIgnoreCase(wifiInfo.getSSID());
            networks.add(new WifiConfiguredNetwork(SSID, isCurrentNetwork));
        }

        return networks;
    }

    /**
     * Generates a map of the configured networks results grouped by the SSID of the network
     */
    private Map<String, WifiConfiguration> groupBySSID(List<WifiConfiguration> configuredNetworks) {
        Map<String, WifiConfiguration> wifiConfigurationBySSID = new HashMap<>();

        for (WifiConfiguration wifiConfiguration : configuredNetworks) {
            wifiConfigurationBySSID.put(wifiConfiguration.SSID, wifiConfiguration);
        }

        return wifiConfigurationBySSID;
    }
}
