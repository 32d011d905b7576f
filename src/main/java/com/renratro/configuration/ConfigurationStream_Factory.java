/*
 * Dagger factory that builds a new ConfigurationStream on each get call, taking its
 * ConfigurationGetter from the injected provider at that moment.
 */
package com.renratro.configuration;

import com.renratro.configuration.getter.ConfigurationGetter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationStream_Factory implements Factory<ConfigurationStream> {
  private final Provider<ConfigurationGetter> configurationGetterProvider;

  public ConfigurationStream_Factory(Provider<ConfigurationGetter> configurationGetterProvider) {  
    this.configurationGetterProvider = configurationGetterProvider;
  }

  @Override
  public ConfigurationStream get() {  
    // Each call asks the provider again, so whether streams share one getter depends on that
    // provider's scope.
    return new ConfigurationStream(configurationGetterProvider.get());
  }

  public static Factory<ConfigurationStream> create(Provider<ConfigurationGetter> configurationGetterProvider) {  
    return new ConfigurationStream_Factory(configurationGetterProvider);
  }
}
