package com.renratro.solutohome.authentication;

import com.datatheorem.android.trustkit.TrustKit;
import com.datatheorem.android.trustkit.pinning.OkHttp3Helper;

import okhttp3.OkHttpClient;

/**
 * Pins an OkHttp client that talks to many hosts, such as React Native's: TrustKit's helpers pick
 * the pin set by the host of each request. The TrustKit instance is taken so that TrustKit is
 * initialized before the first request is pinned.
 */
public class OkHttpCertPin {
    private final TrustKit mTrustKit;

    public OkHttpCertPin(TrustKit trustKit) {
        mTrustKit = trustKit;
    }

    public OkHttpClient extend(OkHttpClient okHttpClient) {
        return okHttpClient.newBuilder()
                .sslSocketFactory(OkHttp3Helper.getSSLSocketFactory(), OkHttp3Helper.getTrustManager())
                .addInterceptor(OkHttp3Helper.getPinningInterceptor())
                .build();
    }
}
