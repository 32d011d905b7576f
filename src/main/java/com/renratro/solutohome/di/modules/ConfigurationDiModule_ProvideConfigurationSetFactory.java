/*
 * Dagger factory that obtains a ConfigurationSet by passing a ConfigurationGetter to
 * ConfigurationDiModule.provideConfigurationSet.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationDiModule_ProvideConfigurationSetFactory implements Factory<ConfigurationSet> {
  private final ConfigurationDiModule module;

  private final Provider<ConfigurationGetter> configurationGetterProvider;

  public ConfigurationDiModule_ProvideConfigurationSetFactory(ConfigurationDiModule module, Provider<ConfigurationGetter> configurationGetterProvider) {
    this.module = module;
    this.configurationGetterProvider = configurationGetterProvider;
  }

  @Override
  public ConfigurationSet get() {
    // The getter is pulled from its provider, and the module is called anew on every get. Whether
    // the same ConfigurationSet comes back twice therefore depends on the module and on how this
    // factory is wrapped. A null result is refused with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideConfigurationSet(configurationGetterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigurationSet> create(ConfigurationDiModule module, Provider<ConfigurationGetter> configurationGetterProvider) {
    return new ConfigurationDiModule_ProvideConfigurationSetFactory(module, configurationGetterProvider);
  }
}
