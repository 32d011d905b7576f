/*
 * Adapts provideBridgeAnalytics to Dagger's Factory interface: get() resolves an
 * AnalyticsDispatcher and wraps it in a new AnalyticsProxy.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.analytics.AnalyticsProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideBridgeAnalyticsFactory implements Factory<AnalyticsProxy> {
  private final AnalyticsModule module;

  /**
   * Resolves to whatever binding supplies AnalyticsDispatcher, which in AnalyticsModule is the
   * filtered dispatcher from provideAnalyticsDispatcher.
   */
  private final Provider<AnalyticsDispatcher> dispatcherProvider;

  public AnalyticsModule_ProvideBridgeAnalyticsFactory(
      AnalyticsModule module, Provider<AnalyticsDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AnalyticsProxy get() {
    AnalyticsProxy instance = module.provideBridgeAnalytics(dispatcherProvider.get());
    // Throws a NullPointerException if the module returns no proxy.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsProxy> create(
      AnalyticsModule module, Provider<AnalyticsDispatcher> dispatcherProvider) {
    return new AnalyticsModule_ProvideBridgeAnalyticsFactory(module, dispatcherProvider);
  }
}
