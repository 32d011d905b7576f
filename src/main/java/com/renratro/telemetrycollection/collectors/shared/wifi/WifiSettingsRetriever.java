/*
 * Reports Wi-Fi state. retrieve() fills the enabled and connected flags, getCurrentHashedBssid
 * hashes the connected access point's BSSID, and isWifiConnected judges the connection from
 * ConnectivityManager's active network. Both retrieve() and the BSSID lookup rely on
 * isWifiConnected, which turns failures into false.
 */
package com.renratro.telemetrycollection.collectors.shared.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.renratro.telemetrycollection.helpers.Hasher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WifiSettingsRetriever {
    private final static Logger logger = LoggerFactory.getLogger(WifiSettingsRetriever.class);
    private Context mContext;

    public WifiSettingsRetriever(Context context) {
        mContext = context;
    }

    public WifiSettings retrieve() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // With no Wi-Fi manager or connection info, both Boolean fields are left null, so callers
        // must treat null as unknown.
        if (wifiManager == null) {
            return new WifiSettings();
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return new WifiSettings();
        }

        WifiSettings wifiSettings = new WifiSettings();
        wifiSettings.IsEnabled = wifiManager.isWifiEnabled();
        // True only when Wi-Fi is the active, connected network, not merely enabled.
        wifiSettings.IsConnected = isWifiConnected();
        return wifiSettings;
    }

    public String getCurrentHashedBssid() {
        // Null unless Wi-Fi is the active connected network and every lookup below succeeds;
        // otherwise the BSSID is passed to Hasher.sha256.
        if (!isWifiConnected()) {
            return null;
        }

        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }

        String bssid = wifiInfo.getBSSID();
        if (bssid == null) {
            return null;
        }

        return new Hasher().sha256(bssid);
    }

    public String getCurrentHashedGatewayAddress() {
        return null;
    }

    public Boolean isWifiConnected() {
        try {
            ConnectivityManager connectionManager = (ConnectivityManager) mContext.getSystemService(
                Context.CONNECTIVITY_SERVICE
            );
            NetworkInfo activeNetworkInfo = connectionManager.getActiveNetworkInfo();
            // False for no active network, a non-Wi-Fi active network, or a Wi-Fi network not yet
            // connected; exceptions are logged and also give false.
            return activeNetworkInfo != null
                && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                && activeNetworkInfo.isConnected();
        } catch (Exception exception) {
            logger.warn("failed to check if wifi is connected", exception);
            return false;
        }
    }
}
