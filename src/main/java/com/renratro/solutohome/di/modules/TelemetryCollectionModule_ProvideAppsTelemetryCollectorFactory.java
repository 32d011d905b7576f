/*
 * Builds the apps TelemetryCollector on demand: get() fetches an AppsTelemetryCollector from its
 * provider and returns it through the module's apps method.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.apps.AppsTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryCollectionModule_ProvideAppsTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;

  /**
   * Source of the concrete collector. Whether it hands out a new or a shared instance is decided
   * by the provider, not here.
   */
  private final Provider<AppsTelemetryCollector> appsTelemetryCollectorProvider;

  public TelemetryCollectionModule_ProvideAppsTelemetryCollectorFactory(
      TelemetryCollectionModule module,
      Provider<AppsTelemetryCollector> appsTelemetryCollectorProvider) {
    this.module = module;
    this.appsTelemetryCollectorProvider = appsTelemetryCollectorProvider;
  }

  @Override
  public TelemetryCollector get() {
    TelemetryCollector provided = module.provideAppsTelemetryCollector(appsTelemetryCollectorProvider.get());
    // A null from the module method ends in a NullPointerException with this message instead of a
    // null return.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module,
      Provider<AppsTelemetryCollector> appsTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideAppsTelemetryCollectorFactory(module, appsTelemetryCollectorProvider);
  }
}
