package com.renratro.solutohome.authentication;

import com.renratro.authentication.interfaces.OAuthTokenStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideOAuthTokenStoreFactory implements Factory<OAuthTokenStore> {
  private final AuthenticationModule module;
  private final Provider<InMemoryTokenStore> inMemoryTokenStoreProvider;

  public AuthenticationModule_ProvideOAuthTokenStoreFactory(AuthenticationModule module, Provider<InMemoryTokenStore> inMemoryTokenStoreProvider) {
    this.module = module;
    this.inMemoryTokenStoreProvider = inMemoryTokenStoreProvider;
  }

  @Override
  public OAuthTokenStore get() {
    OAuthTokenStore provided = module.provideOAuthTokenStore(inMemoryTokenStoreProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<OAuthTokenStore> create(AuthenticationModule module, Provider<InMemoryTokenStore> inMemoryTokenStoreProvider) {
    return new AuthenticationModule_ProvideOAuthTokenStoreFactory(module, inMemoryTokenStoreProvider);
  }
}
