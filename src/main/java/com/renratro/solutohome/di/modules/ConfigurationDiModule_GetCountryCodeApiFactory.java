/*
 * Dagger factory that builds a CountryCodeApi through ConfigurationDiModule.getCountryCodeApi,
 * feeding it a Context and a RestAdapterBuilder taken from their providers.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.util.location.CountryCodeApi;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationDiModule_GetCountryCodeApiFactory implements Factory<CountryCodeApi> {
  private final ConfigurationDiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RestAdapterBuilder> restAdapterBuilderProvider;

  public ConfigurationDiModule_GetCountryCodeApiFactory(ConfigurationDiModule module, Provider<Context> contextProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public CountryCodeApi get() {
    // Both providers are asked again on each get, so the module receives whatever instances they
    // return at that moment. A null result from the module ends in a NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
        module.getCountryCodeApi(contextProvider.get(), restAdapterBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers without calling them.
   */
  public static Factory<CountryCodeApi> create(ConfigurationDiModule module, Provider<Context> contextProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    return new ConfigurationDiModule_GetCountryCodeApiFactory(module, contextProvider, restAdapterBuilderProvider);
  }
}
