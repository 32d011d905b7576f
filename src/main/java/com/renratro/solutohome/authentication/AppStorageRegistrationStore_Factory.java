package com.renratro.solutohome.authentication;

import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStorageRegistrationStore_Factory implements Factory<AppStorageRegistrationStore> {
  private final Provider<AppStorage> appStorageProvider;

  public AppStorageRegistrationStore_Factory(Provider<AppStorage> appStorageProvider) {
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public AppStorageRegistrationStore get() {
    return new AppStorageRegistrationStore(appStorageProvider.get());
  }

  public static Factory<AppStorageRegistrationStore> create(Provider<AppStorage> appStorageProvider) {
    return new AppStorageRegistrationStore_Factory(appStorageProvider);
  }
}
