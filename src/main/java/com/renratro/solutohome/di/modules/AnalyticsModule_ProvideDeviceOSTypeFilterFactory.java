/*
 * Supplies the OS-type AnalyticsContextFilter by calling
 * AnalyticsModule.provideDeviceOSTypeFilter, with no arguments, each time get() runs.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsContextFilter;

import dagger.internal.Factory;

public final class AnalyticsModule_ProvideDeviceOSTypeFilterFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideDeviceOSTypeFilterFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsContextFilter get() {
    AnalyticsContextFilter provided = module.provideDeviceOSTypeFilter();
    // The module is not allowed to return null, so a null result fails at this point.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsContextFilter> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideDeviceOSTypeFilterFactory(module);
  }
}
