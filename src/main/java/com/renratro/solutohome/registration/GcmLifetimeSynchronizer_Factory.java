/*
 * Builds a fresh GcmLifetimeSynchronizer on each get(), drawing the storage and configuration from
 * their providers at that moment. The static create() only wraps the two providers, and nothing is
 * resolved until get() is called.
 */
package com.renratro.solutohome.registration;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmLifetimeSynchronizer_Factory
    implements Factory<GcmLifetimeSynchronizer> {
  private final Provider<AppStorage> appStorageProvider;
  private final Provider<ConfigurationSet> configurationSetProvider;

  public GcmLifetimeSynchronizer_Factory(
      Provider<AppStorage> appStorageProvider,
      Provider<ConfigurationSet> configurationSetProvider) {
    this.appStorageProvider = appStorageProvider;
    this.configurationSetProvider = configurationSetProvider;
  }

  @Override
  public GcmLifetimeSynchronizer get() {
    // The arguments follow the constructor's order: storage first, then configuration.
    return new GcmLifetimeSynchronizer(
        appStorageProvider.get(), configurationSetProvider.get());
  }

  public static Factory<GcmLifetimeSynchronizer> create(
      Provider<AppStorage> appStorageProvider,
      Provider<ConfigurationSet> configurationSetProvider) {
    return new GcmLifetimeSynchronizer_Factory(appStorageProvider, configurationSetProvider);
  }
}
