/*
 * Supplies the device-model AnalyticsContextFilter by calling
 * AnalyticsModule.provideDeviceModelFilter, which takes no arguments, on every get().
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsContextFilter;

import dagger.internal.Factory;

public final class AnalyticsModule_ProvideDeviceModelFilterFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideDeviceModelFilterFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsContextFilter get() {
    AnalyticsContextFilter provided = module.provideDeviceModelFilter();
    // A null from the module becomes a NullPointerException here, so get() never returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsContextFilter> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideDeviceModelFilterFactory(module);
  }
}
