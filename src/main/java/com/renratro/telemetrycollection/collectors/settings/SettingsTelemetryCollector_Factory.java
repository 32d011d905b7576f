/*
 * Dagger factory for SettingsTelemetryCollector that keeps five providers, one per constructor
 * argument. On each get call it takes one value from every provider and builds a fresh collector.
 * The factory holds no instances itself; how often the retrievers are recreated depends on the
 * providers passed to create.
 */
package com.renratro.telemetrycollection.collectors.settings;

import android.content.Context;

import com.renratro.telemetrycollection.collectors.shared.bluetooth.bluetooth.BluetoothDataRetriever;
import com.renratro.telemetrycollection.collectors.shared.screenBrightness.ScreenBrightnessRetriever;
import com.renratro.telemetrycollection.collectors.shared.wifi.LatestAccessPointScanRetriever;
import com.renratro.telemetrycollection.collectors.shared.wifi.WifiSettingsRetriever;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsTelemetryCollector_Factory implements Factory<SettingsTelemetryCollector> {
  private final Provider<Context> contextProvider;
  private final Provider<LatestAccessPointScanRetriever> latestAccessPointScanRetrieverProvider;
  private final Provider<ScreenBrightnessRetriever> screenBrightnessRetrieverProvider;
  private final Provider<BluetoothDataRetriever> bluetoothDataRetrieverProvider;
  private final Provider<WifiSettingsRetriever> wifiSettingsRetrieverProvider;

  /**
   * Provider order must match the collector's constructor; the four retriever types differ, so a
   * mismatch fails to compile instead of silently swapping values.
   */
  public SettingsTelemetryCollector_Factory(Provider<Context> contextProvider, Provider<LatestAccessPointScanRetriever> latestAccessPointScanRetrieverProvider, Provider<ScreenBrightnessRetriever> screenBrightnessRetrieverProvider, Provider<BluetoothDataRetriever> bluetoothDataRetrieverProvider, Provider<WifiSettingsRetriever> wifiSettingsRetrieverProvider) {
    this.contextProvider = contextProvider;
    this.latestAccessPointScanRetrieverProvider = latestAccessPointScanRetrieverProvider;
    this.screenBrightnessRetrieverProvider = screenBrightnessRetrieverProvider;
    this.bluetoothDataRetrieverProvider = bluetoothDataRetrieverProvider;
    this.wifiSettingsRetrieverProvider = wifiSettingsRetrieverProvider;
  }

  @Override
  public SettingsTelemetryCollector get() {
    // Providers are called in argument order, context first and Wi-Fi settings last, so any side
    // effects of creating a retriever happen in that sequence.
    return new SettingsTelemetryCollector(contextProvider.get(), latestAccessPointScanRetrieverProvider.get(), screenBrightnessRetrieverProvider.get(), bluetoothDataRetrieverProvider.get(), wifiSettingsRetrieverProvider.get());
  }

  /**
   * create only forwards to the constructor and exposes the result as a Factory.
   */
  public static Factory<SettingsTelemetryCollector> create(Provider<Context> contextProvider, Provider<LatestAccessPointScanRetriever> latestAccessPointScanRetrieverProvider, Provider<ScreenBrightnessRetriever> screenBrightnessRetrieverProvider, Provider<BluetoothDataRetriever> bluetoothDataRetrieverProvider, Provider<WifiSettingsRetriever> wifiSettingsRetrieverProvider) {
    return new SettingsTelemetryCollector_Factory(contextProvider, latestAccessPointScanRetrieverProvider, screenBrightnessRetrieverProvider, bluetoothDataRetrieverProvider, wifiSettingsRetrieverProvider);
  }
}
