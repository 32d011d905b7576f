package com.renratro.solutohome.util.restAdapterWrappers;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.util.DramelinErrorHandler;

import retrofit.RestAdapter;

/**
 * Starts every REST adapter of the app the same way: the shared pinned HTTP client, the client
 * headers and the error handler that turns offline failures into NoInternetConnectivityException.
 * Callers add the logging and the endpoint.
 */
public class RestAdapterBuilder {

    private final ConfigurationSet configurationSet;
    private final HttpClientFactory httpClientFactory;
    private final ApiClientHeadersRequestInterceptor requestInterceptor;
    private final DramelinErrorHandler errorHandler;

    public RestAdapterBuilder(ConfigurationSet configurationSet,
                              HttpClientFactory httpClientFactory,
                              ApiClientHeadersRequestInterceptor requestInterceptor,
                              DramelinErrorHandler errorHandler) {
        this.configurationSet = configurationSet;
        this.httpClientFactory = httpClientFactory;
        this.requestInterceptor = requestInterceptor;
        this.errorHandler = errorHandler;
    }

    public RestAdapter.Builder create() {
        return new RestAdapter.Builder()
                .setClient(httpClientFactory.createClient())
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler);
    }
}
