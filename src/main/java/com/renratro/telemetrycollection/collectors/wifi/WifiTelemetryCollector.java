/*
 * Collects one WifiTelemetry record from two injected retrievers. The settings retriever supplies
 * the current Wi-Fi settings plus the hashed BSSID and gateway address. The configured-network
 * retriever is consulted only when the device is not connected. Whether the device has ever joined
 * Wi-Fi is derived from those settings, so settings must be read first, and the record is tagged
 * with the Wifi key.
 */
package com.renratro.telemetrycollection.collectors.wifi;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiConfiguredNetwork;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiConfiguredNetworkRetriever;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettings;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettingsRetriever;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.entities.wifi.WifiTelemetry;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WifiTelemetryCollector implements TelemetryCollector {
    private WifiConfiguredNetworkRetriever mWifiConfiguredNetworkRetriever;
    private WifiSettingsRetriever mWifiSettingsRetriever;

    @Inject
    public WifiTelemetryCollector(WifiConfiguredNetworkRetriever wifiConfiguredNetworkRetriever,
                                  WifiSettingsRetriever wifiSettingsRetriever) {
        mWifiConfiguredNetworkRetriever = wifiConfiguredNetworkRetriever;
        mWifiSettingsRetriever = wifiSettingsRetriever;
    }

    @Override
    public ArrayList<Telemetry> collect() throws Exception
    {
        WifiTelemetry wifiTelemetry = new WifiTelemetry();

        wifiTelemetry.WifiSettings  = mWifiSettingsRetriever.retrieve();
        // Depends on WifiSettings being set just above. A failure inside hasConnectedToWifi yields
        // null here rather than aborting the collection, while exceptions from the retriever calls
        // on the other lines propagate out of collect.
        wifiTelemetry.HasConnectedToWifi = hasConnectedToWifi(wifiTelemetry.WifiSettings);
        wifiTelemetry.CurrentHashedBssid = mWifiSettingsRetriever.getCurrentHashedBssid();
        wifiTelemetry.CurrentHashedGatewayAddress = mWifiSettingsRetriever.getCurrentHashedGatewayAddress();


        ArrayList<Telemetry> telemetryList = new ArrayList<>();
        telemetryList.add(wifiTelemetry);

        return telemetryList;
    }

    /**
     * Returns true when currently connected, and otherwise true or false by whether any configured
     * network is saved. It returns null when that list is null or anything throws, including a
     * null wifiSettings. For example, not connected with zero saved networks gives false.
     */
    private Boolean hasConnectedToWifi(WifiSettings wifiSettings)
    {
        try {
            if (wifiSettings.IsConnected) {
                return true;
            }

            List<WifiConfiguredNetwork> configuredNetworks = mWifiConfiguredNetworkRetriever.retrieveConfiguredNetworks();
            if (configuredNetworks == null) {
                return null;
            }
            return configuredNetworks.size() > 0;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public TelemetryType getKey() {
        return TelemetryType.Wifi;
    }
}
