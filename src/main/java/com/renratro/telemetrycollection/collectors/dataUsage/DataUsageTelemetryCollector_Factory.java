/*
 * Supplies DataUsageTelemetryCollector instances for Dagger by pulling a Context from the injected
 * provider at each get() call, so every call builds a new collector.
 */
package com.renratro.telemetrycollection.collectors.dataUsage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataUsageTelemetryCollector_Factory implements Factory<DataUsageTelemetryCollector> {
  private final Provider<Context> contextProvider;

  public DataUsageTelemetryCollector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataUsageTelemetryCollector get() {
    return new DataUsageTelemetryCollector(contextProvider.get());
  }

  /**
   * Wraps the provider in a new factory; no collector is created until get() runs.
   */
  public static Factory<DataUsageTelemetryCollector> create(Provider<Context> contextProvider) {
    return new DataUsageTelemetryCollector_Factory(contextProvider);
  }
}
