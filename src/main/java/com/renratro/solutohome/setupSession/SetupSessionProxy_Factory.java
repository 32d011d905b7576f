/*
 * Dagger factory that constructs a new SetupSessionProxy on each get() from the Context and
 * AnalyticsDispatcher providers. Nothing is cached, so every instance gets its own random
 * generator, seeded from the clock when it is constructed.
 */
package com.renratro.solutohome.setupSession;

import android.content.Context;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetupSessionProxy_Factory implements Factory<SetupSessionProxy> {
  private final Provider<Context> contxetProvider;
  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public SetupSessionProxy_Factory(
      Provider<Context> contxetProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.contxetProvider = contxetProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public SetupSessionProxy get() {
    return new SetupSessionProxy(contxetProvider.get(), analyticsDispatcherProvider.get());
  }

  /**
   * Static shortcut that does the same as calling the constructor with these providers.
   */
  public static Factory<SetupSessionProxy> create(
      Provider<Context> contxetProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    return new SetupSessionProxy_Factory(contxetProvider, analyticsDispatcherProvider);
  }
}
