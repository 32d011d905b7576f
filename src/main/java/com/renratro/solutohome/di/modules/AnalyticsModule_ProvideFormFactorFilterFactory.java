/*
 * Supplies the form-factor AnalyticsContextFilter by resolving the application Context and passing
 * it to AnalyticsModule.provideFormFactorFilter. This happens again on each get(), with no
 * caching.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.analytics.AnalyticsContextFilter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideFormFactorFilterFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  private final Provider<Context> appContextProvider;

  public AnalyticsModule_ProvideFormFactorFilterFactory(AnalyticsModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AnalyticsContextFilter get() {
    // The Context comes from the provider on each call, so whatever Context that provider returns
    // at that moment is what the module receives.
    AnalyticsContextFilter provided = module.provideFormFactorFilter(appContextProvider.get());
    // A null filter is rejected here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsContextFilter> create(AnalyticsModule module,
      Provider<Context> appContextProvider) {
    return new AnalyticsModule_ProvideFormFactorFilterFactory(module, appContextProvider);
  }
}
