/*
 * Builds the notification-response client: a Retrofit 1 RestAdapter over an OkHttp 3 client,
 * bridged by Ok3Client. The client has 30-second connect, write and read timeouts, BASIC logging,
 * a base URL read from a string resource, a request interceptor and the caller's error handler.
 */
package com.renratro.solutohome.IvrNotificationResponseApi;

import android.content.Context;

import com.renratro.solutohome.R;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.restAdapterWrappers.ApiClientHeadersRequestInterceptor;
import com.jakewharton.retrofit.Ok3Client;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit.RestAdapter;

public class IvrNotificationResponseModule {

    /**
     * Every call creates a fresh OkHttpClient and adapter, and nothing here is cached between
     * calls.
     */
    public IvrNotificationResponseApi provideNotificationResponseApi(Context ctx, DramelinErrorHandler errorHandler) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        return new RestAdapter.Builder()
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(ctx.getResources().getString(R.string.notificationresponseapi_baseurl))
                .setRequestInterceptor(new ApiClientHeadersRequestInterceptor())
                .setClient(new Ok3Client(okHttpClient))
                .build().create(IvrNotificationResponseApi.class);
    }
}
