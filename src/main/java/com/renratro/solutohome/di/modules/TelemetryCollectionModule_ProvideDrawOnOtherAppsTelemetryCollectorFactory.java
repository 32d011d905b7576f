/*
 * Supplies the draw-on-other-apps TelemetryCollector. Each call of get() takes a
 * DrawOnOtherAppsTelemetryCollector from its provider and returns it unchanged through the
 * module's matching method.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.permissions.DrawOnOtherAppsTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryCollectionModule_ProvideDrawOnOtherAppsTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;

  /**
   * This collector shares the permissions package with the dangerous-permissions collector but has
   * its own factory and provider.
   */
  private final Provider<DrawOnOtherAppsTelemetryCollector> drawOnOtherAppsTelemetryCollectorProvider;

  public TelemetryCollectionModule_ProvideDrawOnOtherAppsTelemetryCollectorFactory(
      TelemetryCollectionModule module,
      Provider<DrawOnOtherAppsTelemetryCollector> drawOnOtherAppsTelemetryCollectorProvider) {
    this.module = module;
    this.drawOnOtherAppsTelemetryCollectorProvider = drawOnOtherAppsTelemetryCollectorProvider;
  }

  @Override
  public TelemetryCollector get() {
    // If the provider throws, the exception propagates from get() and the module method is never
    // called.
    TelemetryCollector provided = module.provideDrawOnOtherAppsTelemetryCollector(drawOnOtherAppsTelemetryCollectorProvider.get());
    // Guarantees a non-null result; otherwise it throws NullPointerException with this message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module,
      Provider<DrawOnOtherAppsTelemetryCollector> drawOnOtherAppsTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideDrawOnOtherAppsTelemetryCollectorFactory(module, drawOnOtherAppsTelemetryCollectorProvider);
  }
}
