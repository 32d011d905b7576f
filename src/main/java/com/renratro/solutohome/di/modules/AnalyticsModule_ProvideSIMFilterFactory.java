/*
 * Supplies the SIM AnalyticsContextFilter by resolving a SimInfoProvider and passing it to
 * AnalyticsModule.provideSIMFilter. This repeats on every get(), with no caching of the filter or
 * of the provider's value.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsContextFilter;
import com.renratro.solutohome.telephony.SimInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideSIMFilterFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  private final Provider<SimInfoProvider> simInfoProvider;

  public AnalyticsModule_ProvideSIMFilterFactory(AnalyticsModule module,
      Provider<SimInfoProvider> simInfoProvider) {
    this.module = module;
    this.simInfoProvider = simInfoProvider;
  }

  @Override
  public AnalyticsContextFilter get() {
    // The SimInfoProvider is resolved on each call, so each filter gets whatever that provider
    // returns at that moment.
    AnalyticsContextFilter provided = module.provideSIMFilter(simInfoProvider.get());
    // A null filter fails here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsContextFilter> create(AnalyticsModule module,
      Provider<SimInfoProvider> simInfoProvider) {
    return new AnalyticsModule_ProvideSIMFilterFactory(module, simInfoProvider);
  }
}
