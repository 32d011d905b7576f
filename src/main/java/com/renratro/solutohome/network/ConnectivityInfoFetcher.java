package com.renratro.solutohome.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.renratro.solutohome.network.ConnectivityInfo.NetworkClassType;

/**
 * Reads the active network from ConnectivityManager; mobile networks are classed by generation.
 */
public class ConnectivityInfoFetcher {

    public ConnectivityInfo fetchConnectivityInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return new ConnectivityInfo(false, null);
        }
        return new ConnectivityInfo(true, classOf(networkInfo));
    }

    private static NetworkClassType classOf(NetworkInfo networkInfo) {
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkClassType.Wifi;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkClassType.Ethernet;
            case ConnectivityManager.TYPE_MOBILE:
                return mobileClassOf(networkInfo.getSubtype());
            default:
                return NetworkClassType.Other;
        }
    }

    private static NetworkClassType mobileClassOf(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkClassType.Mobile2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkClassType.Mobile3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkClassType.Mobile4G;
            default:
                return NetworkClassType.Mobile;
        }
    }
}
