/*
 * Supplies a TelemetryCollector by taking a TimezoneTelemetryCollector from its provider and
 * passing it through TelemetryCollectionModule.provideTimezoneTelemetryCollector. Nothing is
 * cached here: each get() asks the provider again and calls the module method again.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.timezone.TimezoneTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryCollectionModule_ProvideTimezoneTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;
  private final Provider<TimezoneTelemetryCollector> timezoneTelemetryCollectorProvider;

  public TelemetryCollectionModule_ProvideTimezoneTelemetryCollectorFactory(TelemetryCollectionModule module, Provider<TimezoneTelemetryCollector> timezoneTelemetryCollectorProvider) {
    this.module = module;
    this.timezoneTelemetryCollectorProvider = timezoneTelemetryCollectorProvider;
  }

  /**
   * A null from the module method does not reach the caller: checkNotNull throws a
   * NullPointerException with the message below.
   */
  @Override public TelemetryCollector get() {
    TelemetryCollector result = module.provideTimezoneTelemetryCollector(timezoneTelemetryCollectorProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Equivalent to the constructor, returning a new factory on each call, typed as the plain
   * Factory interface.
   */
  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module, Provider<TimezoneTelemetryCollector> timezoneTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideTimezoneTelemetryCollectorFactory(module, timezoneTelemetryCollectorProvider);
  }
}
