/*
 * Dagger factory that builds an RNTelemetriesRetrieverPackage from providers of a
 * LockScreenTelemetryCollector and a WifiSettingsRetriever.
 */
package com.renratro.solutohome.telemetry.telemetriesRetriever;

import com.renratro.telemetrycollection.collectors.lockscreen.LockScreenTelemetryCollector;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettingsRetriever;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The providers are held and called on each get, so the scoping of the collector and retriever
 * depends on the providers supplied.
 */
public final class RNTelemetriesRetrieverPackage_Factory implements Factory<RNTelemetriesRetrieverPackage> {
  private final Provider<LockScreenTelemetryCollector> lockScreenTelemetryCollectorProvider;

  private final Provider<WifiSettingsRetriever> wifiSettingsRetrieverProvider;

  public RNTelemetriesRetrieverPackage_Factory(
      Provider<LockScreenTelemetryCollector> lockScreenTelemetryCollectorProvider,
      Provider<WifiSettingsRetriever> wifiSettingsRetrieverProvider) {
    this.lockScreenTelemetryCollectorProvider = lockScreenTelemetryCollectorProvider;
    this.wifiSettingsRetrieverProvider = wifiSettingsRetrieverProvider;
  }

  @Override
  public RNTelemetriesRetrieverPackage get() {
    return new RNTelemetriesRetrieverPackage(
        lockScreenTelemetryCollectorProvider.get(), wifiSettingsRetrieverProvider.get());
  }

  /**
   * Static creation method equivalent to the constructor, with the providers passed in the same
   * order.
   */
  public static Factory<RNTelemetriesRetrieverPackage> create(
      Provider<LockScreenTelemetryCollector> lockScreenTelemetryCollectorProvider,
      Provider<WifiSettingsRetriever> wifiSettingsRetrieverProvider) {
    return new RNTelemetriesRetrieverPackage_Factory(
        lockScreenTelemetryCollectorProvider, wifiSettingsRetrieverProvider);
  }
}
