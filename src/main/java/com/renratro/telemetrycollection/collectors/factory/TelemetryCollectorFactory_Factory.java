/*
 * Dagger factory that builds a TelemetryCollectorFactory over whatever set of collectors the
 * provider yields at each get() call, so each call creates a fresh lookup object over that set.
 */
package com.renratro.telemetrycollection.collectors.factory;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class TelemetryCollectorFactory_Factory implements Factory<TelemetryCollectorFactory> {
  private final Provider<Set<TelemetryCollector>> telemetryCollectorsProvider;

  public TelemetryCollectorFactory_Factory(
      Provider<Set<TelemetryCollector>> telemetryCollectorsProvider) {
    this.telemetryCollectorsProvider = telemetryCollectorsProvider;
  }

  @Override
  public TelemetryCollectorFactory get() {
    return new TelemetryCollectorFactory(telemetryCollectorsProvider.get());
  }

  /**
   * Only stores the provider; the collector set is not requested until get() runs.
   */
  public static Factory<TelemetryCollectorFactory> create(
      Provider<Set<TelemetryCollector>> telemetryCollectorsProvider) {
    return new TelemetryCollectorFactory_Factory(telemetryCollectorsProvider);
  }
}
