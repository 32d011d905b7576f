/*
 * Dagger factory that builds a new LockScreenTelemetryCollector on each get call, taking a Context
 * from the injected provider at that moment rather than when the factory is constructed.
 */
package com.renratro.telemetrycollection.collectors.lockscreen;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockScreenTelemetryCollector_Factory implements Factory<LockScreenTelemetryCollector> {
  private final Provider<Context> contextProvider;

  public LockScreenTelemetryCollector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LockScreenTelemetryCollector get() {
    // Nothing is cached, so every call yields a distinct collector instance.
    return new LockScreenTelemetryCollector(contextProvider.get());
  }

  public static Factory<LockScreenTelemetryCollector> create(Provider<Context> contextProvider) {
    return new LockScreenTelemetryCollector_Factory(contextProvider);
  }
}
