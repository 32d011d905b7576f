/*
 * Supplies an AnalyticsContextFilter by resolving a LocaleInfoProvider and passing it to
 * AnalyticsModule.provideDeviceLocaleFilter. Every get() calls the module method again, so nothing
 * is cached here. A null result is turned into a NullPointerException instead of being returned.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsContextFilter;
import com.renratro.telemetrycollection.collectors.locale.LocaleInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideDeviceLocaleFilterFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  private final Provider<LocaleInfoProvider> localeInfoProvider;

  public AnalyticsModule_ProvideDeviceLocaleFilterFactory(AnalyticsModule module,
      Provider<LocaleInfoProvider> localeInfoProvider) {
    this.module = module;
    this.localeInfoProvider = localeInfoProvider;
  }

  @Override
  public AnalyticsContextFilter get() {
    // The locale provider is resolved first, on every call, and its value is passed straight to
    // the module.
    AnalyticsContextFilter provided = module.provideDeviceLocaleFilter(localeInfoProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsContextFilter> create(AnalyticsModule module,
      Provider<LocaleInfoProvider> localeInfoProvider) {
    return new AnalyticsModule_ProvideDeviceLocaleFilterFactory(module, localeInfoProvider);
  }
}
