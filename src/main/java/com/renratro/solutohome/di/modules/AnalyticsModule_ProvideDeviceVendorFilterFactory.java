/*
 * Supplies the device-vendor AnalyticsContextFilter by calling
 * AnalyticsModule.provideDeviceVendorFilter on every get(). The result is not kept between calls.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsContextFilter;

import dagger.internal.Factory;

public final class AnalyticsModule_ProvideDeviceVendorFilterFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideDeviceVendorFilterFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsContextFilter get() {
    AnalyticsContextFilter provided = module.provideDeviceVendorFilter();
    // A null result throws here, so a null filter never reaches the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsContextFilter> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideDeviceVendorFilterFactory(module);
  }
}
