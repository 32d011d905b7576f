/*
 * Wraps TelemetryCollectionModule.provideWifiTelemetryCollector as a Factory of
 * TelemetryCollector, feeding it the WifiTelemetryCollector that its provider returns.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.wifi.WifiTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryCollectionModule_ProvideWifiTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;
  private final Provider<WifiTelemetryCollector> wifiTelemetryCollectorProvider;

  public TelemetryCollectionModule_ProvideWifiTelemetryCollectorFactory(TelemetryCollectionModule module, Provider<WifiTelemetryCollector> wifiTelemetryCollectorProvider) {
    this.module = module;
    this.wifiTelemetryCollectorProvider = wifiTelemetryCollectorProvider;
  }

  /**
   * Runs fresh on each call: the provider is queried, the module method is invoked, and a null
   * result becomes a NullPointerException rather than a returned value.
   */
  @Override public TelemetryCollector get() {
    TelemetryCollector result = module.provideWifiTelemetryCollector(wifiTelemetryCollectorProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Builds a new factory each time it is called.
   */
  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module, Provider<WifiTelemetryCollector> wifiTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideWifiTelemetryCollectorFactory(module, wifiTelemetryCollectorProvider);
  }
}
