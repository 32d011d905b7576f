/*
 * Stateless Dagger factory held as an enum singleton: create always returns INSTANCE, yet each get
 * builds a new collector.
 */
package com.renratro.telemetrycollection.collectors.os;

import dagger.internal.Factory;

public enum OsTelemetryCollector_Factory implements Factory<OsTelemetryCollector> {
  INSTANCE;

  @Override
  public OsTelemetryCollector get() {
    return new OsTelemetryCollector();
  }

  public static Factory<OsTelemetryCollector> create() {
    return INSTANCE;
  }
}
