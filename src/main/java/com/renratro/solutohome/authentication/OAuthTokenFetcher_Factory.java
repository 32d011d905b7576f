package com.renratro.solutohome.authentication;

import com.renratro.authentication.PasswordOAuthTokenRetriever;
import com.renratro.configuration.ConfigurationSet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OAuthTokenFetcher_Factory implements Factory<OAuthTokenFetcher> {
  private final Provider<ConfigurationSet> configurationSetProvider;
  private final Provider<PasswordOAuthTokenRetriever> passwordOAuthTokenRetrieverProvider;
  private final Provider<OAuthParamsFactory> oAuthParamsFactoryProvider;

  public OAuthTokenFetcher_Factory(Provider<ConfigurationSet> configurationSetProvider, Provider<PasswordOAuthTokenRetriever> passwordOAuthTokenRetrieverProvider, Provider<OAuthParamsFactory> oAuthParamsFactoryProvider) {
    this.configurationSetProvider = configurationSetProvider;
    this.passwordOAuthTokenRetrieverProvider = passwordOAuthTokenRetrieverProvider;
    this.oAuthParamsFactoryProvider = oAuthParamsFactoryProvider;
  }

  @Override
  public OAuthTokenFetcher get() {
    return new OAuthTokenFetcher(configurationSetProvider.get(), passwordOAuthTokenRetrieverProvider.get(), oAuthParamsFactoryProvider.get());
  }

  public static Factory<OAuthTokenFetcher> create(Provider<ConfigurationSet> configurationSetProvider, Provider<PasswordOAuthTokenRetriever> passwordOAuthTokenRetrieverProvider, Provider<OAuthParamsFactory> oAuthParamsFactoryProvider) {
    return new OAuthTokenFetcher_Factory(configurationSetProvider, passwordOAuthTokenRetrieverProvider, oAuthParamsFactoryProvider);
  }
}
