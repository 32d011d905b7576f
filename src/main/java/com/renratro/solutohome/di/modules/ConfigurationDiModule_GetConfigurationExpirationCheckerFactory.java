/*
 * Dagger factory that produces a CachedConfigurationExpiration by handing a Context, an AppStorage
 * and a ConfigurationSet to ConfigurationDiModule.getConfigurationExpirationChecker. The three
 * providers are stored at construction, and each get call pulls a fresh value from all of them
 * before calling the module, so this class caches nothing.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationExpiration;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationDiModule_GetConfigurationExpirationCheckerFactory implements Factory<CachedConfigurationExpiration> {
  private final ConfigurationDiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppStorage> storageProvider;

  private final Provider<ConfigurationSet> configurationSetProvider;

  public ConfigurationDiModule_GetConfigurationExpirationCheckerFactory(ConfigurationDiModule module, Provider<Context> contextProvider, Provider<AppStorage> storageProvider, Provider<ConfigurationSet> configurationSetProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.configurationSetProvider = configurationSetProvider;
  }

  @Override
  public CachedConfigurationExpiration get() {
    // Arguments are taken from the providers left to right, context first. If the module method
    // returns null, checkNotNull throws a NullPointerException with the message below instead of
    // passing null on.
    return Preconditions.checkNotNull(
        module.getConfigurationExpirationChecker(contextProvider.get(), storageProvider.get(), configurationSetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CachedConfigurationExpiration> create(ConfigurationDiModule module, Provider<Context> contextProvider, Provider<AppStorage> storageProvider, Provider<ConfigurationSet> configurationSetProvider) {
    return new ConfigurationDiModule_GetConfigurationExpirationCheckerFactory(module, contextProvider, storageProvider, configurationSetProvider);
  }
}
