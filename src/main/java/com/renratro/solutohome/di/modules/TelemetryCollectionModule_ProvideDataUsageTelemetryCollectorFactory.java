/*
 * Wraps the module's data-usage method as a Factory: get() obtains a DataUsageTelemetryCollector
 * from the provider and returns it as a TelemetryCollector.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.dataUsage.DataUsageTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryCollectionModule_ProvideDataUsageTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;

  private final Provider<DataUsageTelemetryCollector> dataUsageTelemetryCollectorProvider;

  public TelemetryCollectionModule_ProvideDataUsageTelemetryCollectorFactory(
      TelemetryCollectionModule module,
      Provider<DataUsageTelemetryCollector> dataUsageTelemetryCollectorProvider) {
    this.module = module;
    this.dataUsageTelemetryCollectorProvider = dataUsageTelemetryCollectorProvider;
  }

  @Override
  public TelemetryCollector get() {
    // Each call takes two steps, the provider lookup and then the module method, and repeats both
    // on every get() because no result is kept.
    TelemetryCollector provided = module.provideDataUsageTelemetryCollector(dataUsageTelemetryCollectorProvider.get());
    // A null from the module stops here with a NullPointerException.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the new factory typed as Factory<TelemetryCollector>, so whoever holds it sees only
   * the interface.
   */
  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module,
      Provider<DataUsageTelemetryCollector> dataUsageTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideDataUsageTelemetryCollectorFactory(module, dataUsageTelemetryCollectorProvider);
  }
}
