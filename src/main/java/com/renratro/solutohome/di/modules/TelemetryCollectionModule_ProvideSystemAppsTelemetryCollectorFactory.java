/*
 * Supplies the system-apps TelemetryCollector: get() obtains a SystemAppsTelemetryCollector from
 * its provider and returns it through the module's system-apps method.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.apps.SystemAppsTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory is separate from the apps factory, so system apps and apps reach callers as two
 * distinct TelemetryCollector sources.
 */
public final class TelemetryCollectionModule_ProvideSystemAppsTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;

  private final Provider<SystemAppsTelemetryCollector> systemAppsTelemetryCollectorProvider;

  public TelemetryCollectionModule_ProvideSystemAppsTelemetryCollectorFactory(
      TelemetryCollectionModule module,
      Provider<SystemAppsTelemetryCollector> systemAppsTelemetryCollectorProvider) {
    this.module = module;
    this.systemAppsTelemetryCollectorProvider = systemAppsTelemetryCollectorProvider;
  }

  @Override
  public TelemetryCollector get() {
    // The provider decides whether this is a new or reused collector, and the module passes it
    // through as is.
    TelemetryCollector provided = module.provideSystemAppsTelemetryCollector(systemAppsTelemetryCollectorProvider.get());
    // Throws NullPointerException with this text if the module returned null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module,
      Provider<SystemAppsTelemetryCollector> systemAppsTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideSystemAppsTelemetryCollectorFactory(module, systemAppsTelemetryCollectorProvider);
  }
}
