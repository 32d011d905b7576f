package com.renratro.solutohome.authentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationStatus_Factory implements Factory<AuthenticationStatus> {
  private final Provider<AppStorageRegistrationStore> registrationStoreProvider;

  public AuthenticationStatus_Factory(Provider<AppStorageRegistrationStore> registrationStoreProvider) {
    this.registrationStoreProvider = registrationStoreProvider;
  }

  @Override
  public AuthenticationStatus get() {
    return new AuthenticationStatus(registrationStoreProvider.get());
  }

  public static Factory<AuthenticationStatus> create(Provider<AppStorageRegistrationStore> registrationStoreProvider) {
    return new AuthenticationStatus_Factory(registrationStoreProvider);
  }
}
