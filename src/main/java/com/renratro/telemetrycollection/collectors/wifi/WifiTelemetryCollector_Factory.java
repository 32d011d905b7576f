/*
 * Dagger factory that holds providers for the two retrievers. On each get it asks both providers
 * for an instance and constructs a new WifiTelemetryCollector from them; create wraps the two
 * providers in a new factory.
 */
package com.renratro.telemetrycollection.collectors.wifi;

import com.renratro.telemetrycollection.collectors.shared.wifi.WifiConfiguredNetworkRetriever;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettingsRetriever;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiTelemetryCollector_Factory implements Factory<WifiTelemetryCollector>{
  private final Provider<WifiConfiguredNetworkRetriever> wifiConfiguredNetworkRetrieverProvider;
  private final Provider<WifiSettingsRetriever> wifiSettingsRetrieverProvider;

  public WifiTelemetryCollector_Factory(Provider<WifiConfiguredNetworkRetriever> wifiConfiguredNetworkRetrieverProvider, Provider<WifiSettingsRetriever> wifiSettingsRetrieverProvider) {
    this.wifiConfiguredNetworkRetrieverProvider = wifiConfiguredNetworkRetrieverProvider;
    this.wifiSettingsRetrieverProvider = wifiSettingsRetrieverProvider;
  }

  @Override
  public WifiTelemetryCollector get() {
    // Providers are resolved at get time, not in the constructor, so each collector receives
    // whatever instances the providers return at that moment, passed in the order the collector's
    // constructor expects.
    return new WifiTelemetryCollector(wifiConfiguredNetworkRetrieverProvider.get(), wifiSettingsRetrieverProvider.get());
  }

  public static Factory<WifiTelemetryCollector> create(Provider<WifiConfiguredNetworkRetriever> wifiConfiguredNetworkRetrieverProvider, Provider<WifiSettingsRetriever> wifiSettingsRetrieverProvider) {
    return new WifiTelemetryCollector_Factory(wifiConfiguredNetworkRetrieverProvider, wifiSettingsRetrieverProvider);
  }
}
