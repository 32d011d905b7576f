/*
 * Adapts provideAnalyticsListenerApi to Dagger's Factory interface. get() fetches the
 * configuration set and a RestAdapterBuilder, then the module builds a new API client against the
 * configured base URL.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.analytics.AnalyticsListenerApi;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsListenerApiFactory implements Factory<AnalyticsListenerApi> {
  private final AnalyticsModule module;

  private final Provider<ConfigurationSet> configurationSetProvider;

  /**
   * Supplies the builder that the module turns into a REST adapter; it is requested from this
   * provider on every get().
   */
  private final Provider<RestAdapterBuilder> restAdapterBuilderProvider;

  public AnalyticsModule_ProvideAnalyticsListenerApiFactory(
      AnalyticsModule module,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    this.module = module;
    this.configurationSetProvider = configurationSetProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public AnalyticsListenerApi get() {
    // Both providers are resolved before the module runs, configuration first, so a failure in
    // either prevents any client being built.
    AnalyticsListenerApi instance =
        module.provideAnalyticsListenerApi(configurationSetProvider.get(), restAdapterBuilderProvider.get());
    // A null client is turned into a NullPointerException here.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsListenerApi> create(
      AnalyticsModule module,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    return new AnalyticsModule_ProvideAnalyticsListenerApiFactory(
        module, configurationSetProvider, restAdapterBuilderProvider);
  }
}
