/*
 * Dagger factory that constructs a ConfigurationGetter from the injected list of static providers
 * and the live provider. Each get call builds a fresh getter, which reads every static provider
 * and subscribes to the live stream in its constructor. Repeated calls therefore repeat that work
 * and produce separate aggregated streams.
 */
package com.renratro.configuration.getter;

import com.renratro.configuration.providers.LiveConfigurationProvider;
import com.renratro.configuration.providers.StaticConfigurationProvider;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ConfigurationGetter_Factory implements Factory<ConfigurationGetter> {
  private final Provider<List<StaticConfigurationProvider>> staticConfigurationProvidersProvider;
  private final Provider<LiveConfigurationProvider> liveConfigurationProvider;

  public ConfigurationGetter_Factory(Provider<List<StaticConfigurationProvider>> staticConfigurationProvidersProvider, Provider<LiveConfigurationProvider> liveConfigurationProvider) {  
    this.staticConfigurationProvidersProvider = staticConfigurationProvidersProvider;
    this.liveConfigurationProvider = liveConfigurationProvider;
  }

  @Override
  public ConfigurationGetter get() {  
    // A null live provider is accepted and leaves the getter with only the static set.
    return new ConfigurationGetter(staticConfigurationProvidersProvider.get(), liveConfigurationProvider.get());
  }

  public static Factory<ConfigurationGetter> create(Provider<List<StaticConfigurationProvider>> staticConfigurationProvidersProvider, Provider<LiveConfigurationProvider> liveConfigurationProvider) {  
    return new ConfigurationGetter_Factory(staticConfigurationProvidersProvider, liveConfigurationProvider);
  }
}
