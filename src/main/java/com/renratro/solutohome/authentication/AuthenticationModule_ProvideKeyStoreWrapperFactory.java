package com.renratro.solutohome.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideKeyStoreWrapperFactory implements Factory<KeyStoreWrapper> {
  private final AuthenticationModule module;
  private final Provider<KeyStoreWrapperFileBased> keyStoreWrapperFileBasedProvider;

  public AuthenticationModule_ProvideKeyStoreWrapperFactory(AuthenticationModule module, Provider<KeyStoreWrapperFileBased> keyStoreWrapperFileBasedProvider) {
    this.module = module;
    this.keyStoreWrapperFileBasedProvider = keyStoreWrapperFileBasedProvider;
  }

  @Override
  public KeyStoreWrapper get() {
    KeyStoreWrapper provided = module.provideKeyStoreWrapper(keyStoreWrapperFileBasedProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<KeyStoreWrapper> create(AuthenticationModule module, Provider<KeyStoreWrapperFileBased> keyStoreWrapperFileBasedProvider) {
    return new AuthenticationModule_ProvideKeyStoreWrapperFactory(module, keyStoreWrapperFileBasedProvider);
  }
}
