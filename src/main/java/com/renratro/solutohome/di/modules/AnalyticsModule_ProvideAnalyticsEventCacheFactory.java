/*
 * Adapts provideAnalyticsEventCache to Dagger's Factory interface; with no dependencies, get()
 * just calls the module and each call yields a new dictionary cache.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.analytics.AnalyticEventsCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAnalyticsEventCacheFactory implements Factory<AnalyticEventsCache> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAnalyticsEventCacheFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticEventsCache get() {
    AnalyticEventsCache instance = module.provideAnalyticsEventCache();
    // Enforces the non-@Nullable contract with a NullPointerException.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticEventsCache> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAnalyticsEventCacheFactory(module);
  }
}
