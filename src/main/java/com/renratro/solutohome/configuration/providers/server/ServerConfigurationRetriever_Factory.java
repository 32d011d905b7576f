/*
 * Creates a new ServerConfigurationRetriever on each get. The API provider is wrapped in
 * DoubleCheck.lazy, so the API is fetched only when first needed and at most once per retriever.
 * The request-parameter provider is resolved right away.
 */
package com.renratro.solutohome.configuration.providers.server;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerConfigurationRetriever_Factory
    implements Factory<ServerConfigurationRetriever> {
  private final Provider<ConfigurationApi> apiProvider;

  private final Provider<ServerConfigurationRequestParametersProvider> requestParamsProvider;

  public ServerConfigurationRetriever_Factory(
      Provider<ConfigurationApi> apiProvider,
      Provider<ServerConfigurationRequestParametersProvider> requestParamsProvider) {
    this.apiProvider = apiProvider;
    this.requestParamsProvider = requestParamsProvider;
  }

  @Override
  public ServerConfigurationRetriever get() {
    // DoubleCheck.lazy memoizes the first result under double-checked locking, so repeated
    // requests through one retriever reuse the same API object.
    return new ServerConfigurationRetriever(
        DoubleCheck.lazy(apiProvider), requestParamsProvider.get());
  }

  public static Factory<ServerConfigurationRetriever> create(
      Provider<ConfigurationApi> apiProvider,
      Provider<ServerConfigurationRequestParametersProvider> requestParamsProvider) {
    return new ServerConfigurationRetriever_Factory(apiProvider, requestParamsProvider);
  }
}
