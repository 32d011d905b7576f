/*
 * Builds a new EllipsisStaticConfigurationProvider on each get call. The application context is
 * taken from the injected provider at that moment, not when the factory is built. create is a
 * static shorthand for the constructor.
 */
package com.renratro.solutohome.configuration.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EllipsisStaticConfigurationProvider_Factory implements Factory<EllipsisStaticConfigurationProvider> {
  private final Provider<Context> appContextProvider;

  public EllipsisStaticConfigurationProvider_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public EllipsisStaticConfigurationProvider get() {
    return new EllipsisStaticConfigurationProvider(appContextProvider.get());
  }

  public static Factory<EllipsisStaticConfigurationProvider> create(
      Provider<Context> appContextProvider) {
    return new EllipsisStaticConfigurationProvider_Factory(appContextProvider);
  }
}
