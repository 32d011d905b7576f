/*
 * Supplies the local-time AnalyticsContextFilter by calling AnalyticsModule.provideLocalTimeFilter
 * on each get(). That method takes no dependencies.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsContextFilter;

import dagger.internal.Factory;

public final class AnalyticsModule_ProvideLocalTimeFilterFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideLocalTimeFilterFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsContextFilter get() {
    AnalyticsContextFilter provided = module.provideLocalTimeFilter();
    // A null result is rejected with a NullPointerException, so get() never hands out null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsContextFilter> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideLocalTimeFilterFactory(module);
  }
}
