/*
 * Dagger factory that yields the list of StaticConfigurationProvider instances by asking
 * ConfigurationDiModule.getConfigurationProviders to combine a Context with a
 * ResourceConfigurationProvider and an EllipsisStaticConfigurationProvider. The module method
 * decides how the list is ordered and filled, not this class.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.solutohome.configuration.providers.EllipsisStaticConfigurationProvider;
import com.renratro.solutohome.configuration.providers.ResourceConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ConfigurationDiModule_GetConfigurationProvidersFactory implements Factory<List<StaticConfigurationProvider>> {
  private final ConfigurationDiModule module;

  private final Provider<Context> contextProvider;

  /**
   * Holds a javax.inject.Provider of ResourceConfigurationProvider, not the configuration provider
   * itself. Its get is called once per factory get.
   */
  private final Provider<ResourceConfigurationProvider> resourceConfigurationProvider;

  private final Provider<EllipsisStaticConfigurationProvider> ellipsisStaticConfigurationProvider;

  public ConfigurationDiModule_GetConfigurationProvidersFactory(ConfigurationDiModule module, Provider<Context> contextProvider, Provider<ResourceConfigurationProvider> resourceConfigurationProvider, Provider<EllipsisStaticConfigurationProvider> ellipsisStaticConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourceConfigurationProvider = resourceConfigurationProvider;
    this.ellipsisStaticConfigurationProvider = ellipsisStaticConfigurationProvider;
  }

  @Override
  public List<StaticConfigurationProvider> get() {
    // Every get resolves all three providers again and calls the module method. A null list is
    // rejected by checkNotNull with a NullPointerException, while an empty list passes through
    // unchanged.
    return Preconditions.checkNotNull(
        module.getConfigurationProviders(contextProvider.get(), resourceConfigurationProvider.get(), ellipsisStaticConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor. The arguments are stored, not resolved, so
   * no dependency is built until get runs.
   */
  public static Factory<List<StaticConfigurationProvider>> create(ConfigurationDiModule module, Provider<Context> contextProvider, Provider<ResourceConfigurationProvider> resourceConfigurationProvider, Provider<EllipsisStaticConfigurationProvider> ellipsisStaticConfigurationProvider) {
    return new ConfigurationDiModule_GetConfigurationProvidersFactory(module, contextProvider, resourceConfigurationProvider, ellipsisStaticConfigurationProvider);
  }
}
