/*
 * Adapts provideAppVersionFilter to Dagger's Factory interface; get() needs no dependencies and
 * returns a new cache-wrapped AppVersion filter on each call.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsContextFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAppVersionFilterFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAppVersionFilterFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsContextFilter get() {
    AnalyticsContextFilter instance = module.provideAppVersionFilter();
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsContextFilter> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAppVersionFilterFactory(module);
  }
}
