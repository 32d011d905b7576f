package com.renratro.solutohome.authentication;

import com.renratro.authentication.interfaces.RegistrationStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideRegistrationStoreFactory implements Factory<RegistrationStore> {
  private final AuthenticationModule module;
  private final Provider<AppStorageRegistrationStore> appStorageRegistrationStoreProvider;

  public AuthenticationModule_ProvideRegistrationStoreFactory(AuthenticationModule module, Provider<AppStorageRegistrationStore> appStorageRegistrationStoreProvider) {
    this.module = module;
    this.appStorageRegistrationStoreProvider = appStorageRegistrationStoreProvider;
  }

  @Override
  public RegistrationStore get() {
    RegistrationStore provided = module.provideRegistrationStore(appStorageRegistrationStoreProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<RegistrationStore> create(AuthenticationModule module, Provider<AppStorageRegistrationStore> appStorageRegistrationStoreProvider) {
    return new AuthenticationModule_ProvideRegistrationStoreFactory(module, appStorageRegistrationStoreProvider);
  }
}
