/*
 * Makes the storage TelemetryCollector available through a Factory: get() asks the provider for a
 * StorageTelemetryCollector and returns it via the module's storage method.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.storage.StorageTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryCollectionModule_ProvideStorageTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;

  /**
   * Provider of the concrete storage collector. Its get() runs inside this factory's get(), once
   * per call.
   */
  private final Provider<StorageTelemetryCollector> storageTelemetryCollectorProvider;

  public TelemetryCollectionModule_ProvideStorageTelemetryCollectorFactory(
      TelemetryCollectionModule module,
      Provider<StorageTelemetryCollector> storageTelemetryCollectorProvider) {
    this.module = module;
    this.storageTelemetryCollectorProvider = storageTelemetryCollectorProvider;
  }

  @Override
  public TelemetryCollector get() {
    TelemetryCollector provided = module.provideStorageTelemetryCollector(storageTelemetryCollectorProvider.get());
    // Returns the same object the module returned, guaranteed non-null; a null throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a factory bound to the given module and provider.
   */
  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module,
      Provider<StorageTelemetryCollector> storageTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideStorageTelemetryCollectorFactory(module, storageTelemetryCollectorProvider);
  }
}
