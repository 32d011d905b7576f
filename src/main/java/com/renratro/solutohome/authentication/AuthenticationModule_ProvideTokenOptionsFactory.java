package com.renratro.solutohome.authentication;

import com.renratro.authentication.TokenOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_ProvideTokenOptionsFactory implements Factory<TokenOptions> {
  private final AuthenticationModule module;

  public AuthenticationModule_ProvideTokenOptionsFactory(AuthenticationModule module) {
    this.module = module;
  }

  @Override
  public TokenOptions get() {
    TokenOptions provided = module.provideTokenOptions();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<TokenOptions> create(AuthenticationModule module) {
    return new AuthenticationModule_ProvideTokenOptionsFactory(module);
  }
}
