/*
 * Supplies StorageAPIWrapper instances through Dagger's Factory interface. Each get asks the held
 * Provider for a path provider and builds a new wrapper, and with it new lookup maps.
 */
package com.renratro.telemetrycollection.collectors.storage;

import com.renratro.telemetrycollection.collectors.ReflectionExternalStoragePathProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageAPIWrapper_Factory implements Factory<StorageAPIWrapper> {
  private final Provider<ReflectionExternalStoragePathProvider>
      reflectionExternalStoragePathProvider;

  public StorageAPIWrapper_Factory(
      Provider<ReflectionExternalStoragePathProvider> reflectionExternalStoragePathProvider) {
    this.reflectionExternalStoragePathProvider = reflectionExternalStoragePathProvider;
  }

  @Override
  public StorageAPIWrapper get() {
    return new StorageAPIWrapper(reflectionExternalStoragePathProvider.get());
  }

  /**
   * Only wraps the given Provider, and no path provider is fetched until get runs.
   */
  public static Factory<StorageAPIWrapper> create(
      Provider<ReflectionExternalStoragePathProvider> reflectionExternalStoragePathProvider) {
    return new StorageAPIWrapper_Factory(reflectionExternalStoragePathProvider);
  }
}
