/*
 * Builds a ConfigurationStorage for Dagger from the injected Android Context, asking the context
 * provider once per get.
 */
package com.renratro.solutohome.configuration.persistence;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationStorage_Factory implements Factory<ConfigurationStorage> {
  private final Provider<Context> contextProvider;

  public ConfigurationStorage_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigurationStorage get() {    
    // Every instance opens the same named preferences file, so separate instances read and write
    // the same stored data.
    return new ConfigurationStorage(contextProvider.get());
  }

  public static Factory<ConfigurationStorage> create(Provider<Context> contextProvider) {  
    return new ConfigurationStorage_Factory(contextProvider);
  }
}
