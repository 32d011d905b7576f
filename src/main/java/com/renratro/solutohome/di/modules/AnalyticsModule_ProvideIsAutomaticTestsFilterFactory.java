/*
 * Supplies the automatic-tests AnalyticsContextFilter by resolving the application Context and
 * handing it to AnalyticsModule.provideIsAutomaticTestsFilter. Both steps repeat on every get(),
 * and nothing is cached.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.analytics.AnalyticsContextFilter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideIsAutomaticTestsFilterFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  private final Provider<Context> appContextProvider;

  public AnalyticsModule_ProvideIsAutomaticTestsFilterFactory(AnalyticsModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AnalyticsContextFilter get() {
    // The Context is resolved before the module is called, and it is resolved again on each call.
    AnalyticsContextFilter provided = module.provideIsAutomaticTestsFilter(appContextProvider.get());
    // A null filter ends here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsContextFilter> create(AnalyticsModule module,
      Provider<Context> appContextProvider) {
    return new AnalyticsModule_ProvideIsAutomaticTestsFilterFactory(module, appContextProvider);
  }
}
