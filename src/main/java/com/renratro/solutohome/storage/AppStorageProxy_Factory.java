/*
 * Dagger factory that builds a new AppStorageProxy on each get call, asking the provider for the
 * AppStorage every time, so sharing depends on how that provider scopes its value.
 */
package com.renratro.solutohome.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStorageProxy_Factory implements Factory<AppStorageProxy> {
  private final Provider<AppStorage> appStorageProvider;

  public AppStorageProxy_Factory(Provider<AppStorage> appStorageProvider) {
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public AppStorageProxy get() {
    return new AppStorageProxy(appStorageProvider.get());
  }

  public static Factory<AppStorageProxy> create(Provider<AppStorage> appStorageProvider) {
    return new AppStorageProxy_Factory(appStorageProvider);
  }
}
