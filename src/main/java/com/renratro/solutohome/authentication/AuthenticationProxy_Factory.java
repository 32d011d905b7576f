package com.renratro.solutohome.authentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationProxy_Factory implements Factory<AuthenticationProxy> {
  private final Provider<OAuthTokenFetcher> oAuthTokenFetcherProvider;
  private final Provider<AuthenticationStatus> authenticationStatusProvider;

  public AuthenticationProxy_Factory(Provider<OAuthTokenFetcher> oAuthTokenFetcherProvider, Provider<AuthenticationStatus> authenticationStatusProvider) {
    this.oAuthTokenFetcherProvider = oAuthTokenFetcherProvider;
    this.authenticationStatusProvider = authenticationStatusProvider;
  }

  @Override
  public AuthenticationProxy get() {
    return new AuthenticationProxy(oAuthTokenFetcherProvider.get(), authenticationStatusProvider.get());
  }

  public static Factory<AuthenticationProxy> create(Provider<OAuthTokenFetcher> oAuthTokenFetcherProvider, Provider<AuthenticationStatus> authenticationStatusProvider) {
    return new AuthenticationProxy_Factory(oAuthTokenFetcherProvider, authenticationStatusProvider);
  }
}
