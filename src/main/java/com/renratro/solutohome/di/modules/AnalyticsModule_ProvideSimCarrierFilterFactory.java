/*
 * Supplies the SIM-carrier AnalyticsContextFilter by resolving the application Context and passing
 * it to AnalyticsModule.provideSimCarrierFilter. Each get() repeats both steps.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.analytics.AnalyticsContextFilter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideSimCarrierFilterFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  private final Provider<Context> appContextProvider;

  public AnalyticsModule_ProvideSimCarrierFilterFactory(AnalyticsModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AnalyticsContextFilter get() {
    // The Context is resolved fresh on each call and passed straight in, so the filter depends
    // only on that provider's current value.
    AnalyticsContextFilter provided = module.provideSimCarrierFilter(appContextProvider.get());
    // A null filter is turned into a NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsContextFilter> create(AnalyticsModule module,
      Provider<Context> appContextProvider) {
    return new AnalyticsModule_ProvideSimCarrierFilterFactory(module, appContextProvider);
  }
}
