/*
 * Builds StorageTelemetryCollector instances for Dagger. It keeps one Provider per constructor
 * argument, and each get draws a wrapper and a permission-state getter from them for a new
 * collector.
 */
package com.renratro.telemetrycollection.collectors.storage;

import com.renratro.permissions.DangerousPermissionsStateGetter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageTelemetryCollector_Factory implements Factory<StorageTelemetryCollector> {
  private final Provider<StorageAPIWrapper> storageAPIWrapperProvider;

  private final Provider<DangerousPermissionsStateGetter> dangerousPermissionsStateGetterProvider;

  public StorageTelemetryCollector_Factory(
      Provider<StorageAPIWrapper> storageAPIWrapperProvider,
      Provider<DangerousPermissionsStateGetter> dangerousPermissionsStateGetterProvider) {
    this.storageAPIWrapperProvider = storageAPIWrapperProvider;
    this.dangerousPermissionsStateGetterProvider = dangerousPermissionsStateGetterProvider;
  }

  @Override
  public StorageTelemetryCollector get() {
    // Each call makes a new collector; whether the two arguments are shared between collectors
    // depends on the Providers supplied.
    return new StorageTelemetryCollector(
        storageAPIWrapperProvider.get(), dangerousPermissionsStateGetterProvider.get());
  }

  /**
   * Only stores the two Providers, and neither is invoked until get runs.
   */
  public static Factory<StorageTelemetryCollector> create(
      Provider<StorageAPIWrapper> storageAPIWrapperProvider,
      Provider<DangerousPermissionsStateGetter> dangerousPermissionsStateGetterProvider) {
    return new StorageTelemetryCollector_Factory(
        storageAPIWrapperProvider, dangerousPermissionsStateGetterProvider);
  }
}
