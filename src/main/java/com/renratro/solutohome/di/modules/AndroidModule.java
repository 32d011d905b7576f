/*
 * Hands out Android platform objects: the Context it was built with, the default Bluetooth
 * adapter, and the Wi-Fi, location and telephony system services looked up through whatever
 * Context is passed in.
 */
package com.renratro.solutohome.di.modules;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class AndroidModule {
    private final Context mAppContext;

    public AndroidModule(Context mAppContext) {
        this.mAppContext = mAppContext;
    }

    /**
     * Returns the same Context on every call; it is never replaced after construction.
     */
    Context provideApplicationContext() {
        return this.mAppContext;
    }

    /**
     * BluetoothAdapter.getDefaultAdapter returns null on hardware without Bluetooth, so callers
     * must handle a null adapter.
     */
    public BluetoothAdapter provideBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public WifiManager provideWifiManager(Context applicationContext) {
        // getSystemService returns Object, so each service is cast to its concrete manager type.
        return (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
    }

    public LocationManager provideLocationManager(Context applicationContext) {
        return (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public TelephonyManager provideTelephonyManager(Context applicationContext) {
        return (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
