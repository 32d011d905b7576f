/*
 * Builds a new ResourceConfigurationProvider on each get call, asking the context provider for the
 * application context each time. create is a static shorthand that wraps the given provider in a
 * new factory.
 */
package com.renratro.solutohome.configuration.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceConfigurationProvider_Factory implements Factory<ResourceConfigurationProvider> {
  private final Provider<Context> appContextProvider;

  public ResourceConfigurationProvider_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ResourceConfigurationProvider get() {
    return new ResourceConfigurationProvider(appContextProvider.get());
  }

  public static Factory<ResourceConfigurationProvider> create(
      Provider<Context> appContextProvider) {
    return new ResourceConfigurationProvider_Factory(appContextProvider);
  }
}
