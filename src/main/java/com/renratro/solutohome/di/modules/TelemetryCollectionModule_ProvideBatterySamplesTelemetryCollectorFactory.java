/*
 * Produces the battery-samples TelemetryCollector. Each get() draws a
 * BatterySamplesTelemetryCollector from its provider and routes it through the module, which
 * returns it unchanged.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.battery.BatterySamplesTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Both fields are final and set once, so the module and provider a factory uses cannot change
 * after it is built.
 */
public final class TelemetryCollectionModule_ProvideBatterySamplesTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;

  private final Provider<BatterySamplesTelemetryCollector> batterySamplesTelemetryCollectorProvider;

  public TelemetryCollectionModule_ProvideBatterySamplesTelemetryCollectorFactory(
      TelemetryCollectionModule module,
      Provider<BatterySamplesTelemetryCollector> batterySamplesTelemetryCollectorProvider) {
    this.module = module;
    this.batterySamplesTelemetryCollectorProvider = batterySamplesTelemetryCollectorProvider;
  }

  @Override
  public TelemetryCollector get() {
    // The provider is called first and the module second, because the module method needs the
    // concrete collector as its argument.
    TelemetryCollector provided = module.provideBatterySamplesTelemetryCollector(batterySamplesTelemetryCollectorProvider.get());
    // The null check runs on every call, not once, since nothing is cached between calls.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module,
      Provider<BatterySamplesTelemetryCollector> batterySamplesTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideBatterySamplesTelemetryCollectorFactory(module, batterySamplesTelemetryCollectorProvider);
  }
}
