/*
 * Dagger factory that turns a CachedConfigurationProvider into the LiveConfigurationProvider
 * returned by ConfigurationDiModule.getLiveConfigurationProvider, resolving its one dependency on
 * each get.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.configuration.providers.LiveConfigurationProvider;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationDiModule_GetLiveConfigurationProviderFactory implements Factory<LiveConfigurationProvider> {
  private final ConfigurationDiModule module;

  /**
   * Source of the CachedConfigurationProvider. Because the field is a javax.inject.Provider, the
   * cached provider is obtained only when get runs.
   */
  private final Provider<CachedConfigurationProvider> cachedConfigurationProvider;

  public ConfigurationDiModule_GetLiveConfigurationProviderFactory(ConfigurationDiModule module, Provider<CachedConfigurationProvider> cachedConfigurationProvider) {
    this.module = module;
    this.cachedConfigurationProvider = cachedConfigurationProvider;
  }

  @Override
  public LiveConfigurationProvider get() {
    // A null from the module is turned into a NullPointerException here, so callers never receive
    // null from this factory.
    return Preconditions.checkNotNull(
        module.getLiveConfigurationProvider(cachedConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiveConfigurationProvider> create(ConfigurationDiModule module, Provider<CachedConfigurationProvider> cachedConfigurationProvider) {
    return new ConfigurationDiModule_GetLiveConfigurationProviderFactory(module, cachedConfigurationProvider);
  }
}
