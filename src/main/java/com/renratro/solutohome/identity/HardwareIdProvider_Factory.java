/*
 * Dagger factory that builds a HardwareIdProvider from the two dependency providers. It keeps no
 * instance of its own.
 */
package com.renratro.solutohome.identity;

import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HardwareIdProvider_Factory implements Factory<HardwareIdProvider> {
  private final Provider<DeviceIdProvider> deviceIdProvider;
  private final Provider<AppStorage> appStorageProvider;

  public HardwareIdProvider_Factory(
      Provider<DeviceIdProvider> deviceIdProvider, Provider<AppStorage> appStorageProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public HardwareIdProvider get() {
    // Each get constructs a new HardwareIdProvider and pulls fresh dependencies from both
    // providers, so any sharing depends on how those providers are scoped.
    return new HardwareIdProvider(deviceIdProvider.get(), appStorageProvider.get());
  }

  public static Factory<HardwareIdProvider> create(
      Provider<DeviceIdProvider> deviceIdProvider, Provider<AppStorage> appStorageProvider) {
    return new HardwareIdProvider_Factory(deviceIdProvider, appStorageProvider);
  }
}
