/*
 * Builds ConfigurationProxy instances for Dagger by taking one dependency from each of five
 * providers whenever get is called and passing them to the proxy constructor in its parameter
 * order. The constructor only stores the providers, and create is the static way to build the
 * factory from those same five providers.
 */
package com.renratro.solutohome.configuration;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.ConfigurationStream;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationProvider;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationProxy_Factory implements Factory<ConfigurationProxy> {
  private final Provider<CachedConfigurationProvider> cachedConfigurationProvider;
  private final Provider<ConfigurationStream> configurationStreamProvider;
  private final Provider<ConfigurationSet> configurationSetProvider;
  private final Provider<ConfigurationGetter> configurationGetterProvider;
  private final Provider<ConfigurationRefresher> configurationRefresherProvider;

  /**
   * Keeps the providers without calling them, so no dependency is created until get runs.
   */
  public ConfigurationProxy_Factory(Provider<CachedConfigurationProvider> cachedConfigurationProvider, Provider<ConfigurationStream> configurationStreamProvider, Provider<ConfigurationSet> configurationSetProvider, Provider<ConfigurationGetter> configurationGetterProvider, Provider<ConfigurationRefresher> configurationRefresherProvider) {  
    this.cachedConfigurationProvider = cachedConfigurationProvider;
    this.configurationStreamProvider = configurationStreamProvider;
    this.configurationSetProvider = configurationSetProvider;
    this.configurationGetterProvider = configurationGetterProvider;
    this.configurationRefresherProvider = configurationRefresherProvider;
  }

  @Override
  public ConfigurationProxy get() {    
    // Each call asks every provider again and returns a new proxy, so whether proxies share their
    // collaborators is decided by how those providers are bound.
    return new ConfigurationProxy(cachedConfigurationProvider.get(), configurationStreamProvider.get(), configurationSetProvider.get(), configurationGetterProvider.get(), configurationRefresherProvider.get());
  }

  /**
   * Does the same as the constructor but returns the result typed as Factory<ConfigurationProxy>,
   * so callers depend only on the interface.
   */
  public static Factory<ConfigurationProxy> create(Provider<CachedConfigurationProvider> cachedConfigurationProvider, Provider<ConfigurationStream> configurationStreamProvider, Provider<ConfigurationSet> configurationSetProvider, Provider<ConfigurationGetter> configurationGetterProvider, Provider<ConfigurationRefresher> configurationRefresherProvider) {  
    return new ConfigurationProxy_Factory(cachedConfigurationProvider, configurationStreamProvider, configurationSetProvider, configurationGetterProvider, configurationRefresherProvider);
  }
}
