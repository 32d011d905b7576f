/*
 * Dagger factory that holds providers for a Context and an AnalyticsDispatcher. On each get call
 * it takes one of each and builds a new DrawOnOtherAppsTelemetryCollector from them.
 */
package com.renratro.telemetrycollection.collectors.permissions;

import android.content.Context;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawOnOtherAppsTelemetryCollector_Factory implements Factory<DrawOnOtherAppsTelemetryCollector> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsDispatcher> dispatcherProvider;

  public DrawOnOtherAppsTelemetryCollector_Factory(Provider<Context> contextProvider, Provider<AnalyticsDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DrawOnOtherAppsTelemetryCollector get() {
    // Arguments are read in constructor order, context first and dispatcher second; the two
    // provider types differ, so swapping them would not compile.
    return new DrawOnOtherAppsTelemetryCollector(contextProvider.get(), dispatcherProvider.get());
  }

  public static Factory<DrawOnOtherAppsTelemetryCollector> create(Provider<Context> contextProvider, Provider<AnalyticsDispatcher> dispatcherProvider) {
    return new DrawOnOtherAppsTelemetryCollector_Factory(contextProvider, dispatcherProvider);
  }
}
