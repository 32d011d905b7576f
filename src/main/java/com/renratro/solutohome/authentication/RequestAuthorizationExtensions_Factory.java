package com.renratro.solutohome.authentication;

import com.renratro.authentication.PasswordOAuthTokenRetriever;
import com.renratro.authentication.interfaces.OAuthTokenStore;
import com.renratro.solutohome.audit.monitoring.MonitoringApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestAuthorizationExtensions_Factory implements Factory<RequestAuthorizationExtensions> {
  private final Provider<PasswordOAuthTokenRetriever> passwordOAuthTokenRetrieverProvider;
  private final Provider<OAuthParamsFactory> oAuthParamsFactoryProvider;
  private final Provider<OAuthTokenStore> oAuthTokenStoreProvider;
  private final Provider<MonitoringApi> monitoringApiProvider;

  public RequestAuthorizationExtensions_Factory(Provider<PasswordOAuthTokenRetriever> passwordOAuthTokenRetrieverProvider, Provider<OAuthParamsFactory> oAuthParamsFactoryProvider, Provider<OAuthTokenStore> oAuthTokenStoreProvider, Provider<MonitoringApi> monitoringApiProvider) {
    this.passwordOAuthTokenRetrieverProvider = passwordOAuthTokenRetrieverProvider;
    this.oAuthParamsFactoryProvider = oAuthParamsFactoryProvider;
    this.oAuthTokenStoreProvider = oAuthTokenStoreProvider;
    this.monitoringApiProvider = monitoringApiProvider;
  }

  @Override
  public RequestAuthorizationExtensions get() {
    return new RequestAuthorizationExtensions(passwordOAuthTokenRetrieverProvider.get(), oAuthParamsFactoryProvider.get(), oAuthTokenStoreProvider.get(), monitoringApiProvider.get());
  }

  public static Factory<RequestAuthorizationExtensions> create(Provider<PasswordOAuthTokenRetriever> passwordOAuthTokenRetrieverProvider, Provider<OAuthParamsFactory> oAuthParamsFactoryProvider, Provider<OAuthTokenStore> oAuthTokenStoreProvider, Provider<MonitoringApi> monitoringApiProvider) {
    return new RequestAuthorizationExtensions_Factory(passwordOAuthTokenRetrieverProvider, oAuthParamsFactoryProvider, oAuthTokenStoreProvider, monitoringApiProvider);
  }
}
