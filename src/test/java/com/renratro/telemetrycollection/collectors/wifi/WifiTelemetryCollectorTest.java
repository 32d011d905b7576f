package com.renratro.telemetrycollection.collectors.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.renratro.telemetrycollection.collectors.shared.wifi.WifiConfiguredNetworkRetriever;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettingsRetriever;
import com.renratro.telemetrycollection.entities.wifi.WifiTelemetry;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiTelemetryCollectorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

    private WifiTelemetry collect() throws Exception {
        WifiTelemetryCollector collector = new WifiTelemetryCollector(
                new WifiConfiguredNetworkRetriever(context), new WifiSettingsRetriever(context));
        return (WifiTelemetry) collector.collect().get(0);
    }

    private void setActiveNetwork(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void connectedToWifiSendsOnlyTheSha256OfTheBssid() throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        setActiveNetwork(ConnectivityManager.TYPE_WIFI, true);

        WifiTelemetry telemetry = collect();

        byte[] digest = MessageDigest.getInstance("SHA-256").digest("aa:bb:cc:dd:ee:ff".getBytes("UTF-8"));
        assertEquals(String.format("%064x", new BigInteger(1, digest)), telemetry.CurrentHashedBssid);
        assertTrue(telemetry.HasConnectedToWifi);
        assertTrue(telemetry.WifiSettings.IsConnected);
    }

    @Test
    public void offWifiSendsNoBssidAndCountsASavedNetworkAsConnectedOnce() throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        setActiveNetwork(ConnectivityManager.TYPE_MOBILE, true);

        WifiTelemetry noSavedNetwork = collect();
        assertNull(noSavedNetwork.CurrentHashedBssid);
        assertEquals(Boolean.FALSE, noSavedNetwork.HasConnectedToWifi);

        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"home\"";
        wifiManager.addNetwork(saved);
        assertEquals(Boolean.TRUE, collect().HasConnectedToWifi);
    }
}
