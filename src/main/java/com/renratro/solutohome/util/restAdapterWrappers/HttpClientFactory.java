package com.renratro.solutohome.util.restAdapterWrappers;

import com.datatheorem.android.trustkit.TrustKit;
import com.datatheorem.android.trustkit.pinning.OkHttp3Helper;
import com.jakewharton.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.client.Client;

/**
 * Makes the HTTP client shared by the REST adapters. The client serves every host, so pinning is
 * done through TrustKit's OkHttp helpers, which pick the pin set by the host of each request. The
 * TrustKit instance is taken so that TrustKit is initialized before the first request is pinned.
 */
public class HttpClientFactory {

    private final TrustKit trustKit;
    private OkHttpClient okHttpClient;

    public HttpClientFactory(TrustKit trustKit) {
        this.trustKit = trustKit;
    }

    public synchronized Client createClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(OkHttp3Helper.getSSLSocketFactory(), OkHttp3Helper.getTrustManager())
                    .addInterceptor(OkHttp3Helper.getPinningInterceptor())
                    .build();
        }
        return new Ok3Client(okHttpClient);
    }
}
