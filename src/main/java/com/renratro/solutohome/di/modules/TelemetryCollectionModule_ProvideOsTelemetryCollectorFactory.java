/*
 * Delivers the OS TelemetryCollector: get() takes an OsTelemetryCollector from its provider and
 * returns it through the module's OS method.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.os.OsTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryCollectionModule_ProvideOsTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;

  /**
   * Supplies the concrete collector that is passed to the module on each call.
   */
  private final Provider<OsTelemetryCollector> osTelemetryCollectorProvider;

  public TelemetryCollectionModule_ProvideOsTelemetryCollectorFactory(
      TelemetryCollectionModule module,
      Provider<OsTelemetryCollector> osTelemetryCollectorProvider) {
    this.module = module;
    this.osTelemetryCollectorProvider = osTelemetryCollectorProvider;
  }

  @Override
  public TelemetryCollector get() {
    // Fetches, then converts, and both steps rerun on every get().
    TelemetryCollector provided = module.provideOsTelemetryCollector(osTelemetryCollectorProvider.get());
    // Failing this null check raises NullPointerException rather than returning null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor. The factory does nothing until get() is called.
   */
  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module,
      Provider<OsTelemetryCollector> osTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideOsTelemetryCollectorFactory(module, osTelemetryCollectorProvider);
  }
}
