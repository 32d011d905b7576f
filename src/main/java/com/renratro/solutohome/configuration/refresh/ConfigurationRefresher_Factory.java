/*
 * Supplies ConfigurationRefresher instances to the dependency graph. It holds one Provider per
 * constructor argument and resolves all five again on each get call. Whether those dependencies
 * are shared or new objects depends on how the providers are scoped, not on this class.
 */
package com.renratro.solutohome.configuration.refresh;

import com.renratro.solutohome.configuration.persistence.CachedConfigurationExpiration;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationProvider;
import com.renratro.solutohome.configuration.persistence.ConfigurationStorage;
import com.renratro.solutohome.configuration.providers.server.ServerConfigurationRetriever;
import com.renratro.solutohome.eventBus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationRefresher_Factory implements Factory<ConfigurationRefresher> {
  private final Provider<ServerConfigurationRetriever> serverConfigurationRetrieverProvider;

  /**
   * Unlike its neighbours, this field's name lacks the Provider suffix, but it also holds a
   * Provider, here of the cached configuration store.
   */
  private final Provider<CachedConfigurationProvider> cachedConfigurationProvider;

  /**
   * Supplies the expiration checker, which becomes the refresher's third constructor argument.
   */
  private final Provider<CachedConfigurationExpiration> expirationCheckerProvider;

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<EventBus> eventBusProvider;

  public ConfigurationRefresher_Factory(
      Provider<ServerConfigurationRetriever> serverConfigurationRetrieverProvider,
      Provider<CachedConfigurationProvider> cachedConfigurationProvider,
      Provider<CachedConfigurationExpiration> expirationCheckerProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<EventBus> eventBusProvider) {
    this.serverConfigurationRetrieverProvider = serverConfigurationRetrieverProvider;
    this.cachedConfigurationProvider = cachedConfigurationProvider;
    this.expirationCheckerProvider = expirationCheckerProvider;
    this.configurationStorageProvider = configurationStorageProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ConfigurationRefresher get() {
    // Arguments go in constructor order: retriever, cache, expiration checker, storage, event bus.
    // All five types are distinct, so swapping two fails to compile, but a new constructor
    // parameter needs a matching provider here.
    return new ConfigurationRefresher(
        serverConfigurationRetrieverProvider.get(),
        cachedConfigurationProvider.get(),
        expirationCheckerProvider.get(),
        configurationStorageProvider.get(),
        eventBusProvider.get());
  }

  /**
   * Static shorthand that returns the new factory typed as its Factory interface.
   */
  public static Factory<ConfigurationRefresher> create(
      Provider<ServerConfigurationRetriever> serverConfigurationRetrieverProvider,
      Provider<CachedConfigurationProvider> cachedConfigurationProvider,
      Provider<CachedConfigurationExpiration> expirationCheckerProvider,
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<EventBus> eventBusProvider) {
    return new ConfigurationRefresher_Factory(
        serverConfigurationRetrieverProvider,
        cachedConfigurationProvider,
        expirationCheckerProvider,
        configurationStorageProvider,
        eventBusProvider);
  }
}
