package com.renratro.solutohome.util.restAdapterWrappers;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.util.DramelinErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new builder from what the four providers give at that
 * moment.
 */
public final class RestAdapterBuilder_Factory implements Factory<RestAdapterBuilder> {
  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<HttpClientFactory> httpClientFactoryProvider;

  private final Provider<ApiClientHeadersRequestInterceptor> requestInterceptorProvider;

  private final Provider<DramelinErrorHandler> errorHandlerProvider;

  public RestAdapterBuilder_Factory(
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<HttpClientFactory> httpClientFactoryProvider,
      Provider<ApiClientHeadersRequestInterceptor> requestInterceptorProvider,
      Provider<DramelinErrorHandler> errorHandlerProvider) {
    this.configurationSetProvider = configurationSetProvider;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public RestAdapterBuilder get() {
    return new RestAdapterBuilder(
        configurationSetProvider.get(),
        httpClientFactoryProvider.get(),
        requestInterceptorProvider.get(),
        errorHandlerProvider.get());
  }

  public static Factory<RestAdapterBuilder> create(
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<HttpClientFactory> httpClientFactoryProvider,
      Provider<ApiClientHeadersRequestInterceptor> requestInterceptorProvider,
      Provider<DramelinErrorHandler> errorHandlerProvider) {
    return new RestAdapterBuilder_Factory(
        configurationSetProvider, httpClientFactoryProvider, requestInterceptorProvider, errorHandlerProvider);
  }
}
