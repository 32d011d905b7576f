/*
 * Supplies an AnalyticsContextFilter from AnalyticsModule.provideTimelineEnabled, fed with a
 * ConfigurationSet resolved from its provider. Although the name says "enabled", the value handed
 * out is a filter, not a boolean. Each get() repeats the lookup and the module call.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsContextFilter;
import com.renratro.configuration.ConfigurationSet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideTimelineEnabledFactory implements Factory<AnalyticsContextFilter> {
  private final AnalyticsModule module;

  private final Provider<ConfigurationSet> configurationSetProvider;

  public AnalyticsModule_ProvideTimelineEnabledFactory(AnalyticsModule module,
      Provider<ConfigurationSet> configurationSetProvider) {
    this.module = module;
    this.configurationSetProvider = configurationSetProvider;
  }

  @Override
  public AnalyticsContextFilter get() {
    // The ConfigurationSet is resolved on every call, so a provider that returns a different set
    // later leads to a filter built from that newer set.
    AnalyticsContextFilter provided = module.provideTimelineEnabled(configurationSetProvider.get());
    // A null filter is rejected here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsContextFilter> create(AnalyticsModule module,
      Provider<ConfigurationSet> configurationSetProvider) {
    return new AnalyticsModule_ProvideTimelineEnabledFactory(module, configurationSetProvider);
  }
}
