/*
 * Proxy that calls ConnectivityManager.getMobileDataEnabled by name through
 * ReflectedProxy.invokeMethod and unboxes the result to boolean.
 */
package com.renratro.telemetrycollection.collectors.shared.mobileData;

import android.net.ConnectivityManager;

import com.renratro.reflection.ReflectedProxy;

public class ConnectivityManagerReflected extends ReflectedProxy<ConnectivityManager> {
    public boolean getMobileDataEnabled() {
        return (boolean) invokeMethod("getMobileDataEnabled");
    }
}
