/*
 * Creates a CachedConfigurationProvider for Dagger from the storage provider each time get is
 * called, and create is the static way to build the factory.
 */
package com.renratro.solutohome.configuration.persistence;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachedConfigurationProvider_Factory implements Factory<CachedConfigurationProvider> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  public CachedConfigurationProvider_Factory(Provider<ConfigurationStorage> configurationStorageProvider) {  
    this.configurationStorageProvider = configurationStorageProvider;
  }

  @Override
  public CachedConfigurationProvider get() {    
    // Each call builds a separate provider with its own subject and its own lazy-load flag.
    return new CachedConfigurationProvider(configurationStorageProvider.get());
  }

  public static Factory<CachedConfigurationProvider> create(Provider<ConfigurationStorage> configurationStorageProvider) {  
    return new CachedConfigurationProvider_Factory(configurationStorageProvider);
  }
}
