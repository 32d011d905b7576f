/*
 * Supplies ConfigurationApi by passing the provided Context and RestAdapterBuilder to
 * ConfigurationDiModule.getConfigurationApi, which builds a Retrofit client against the
 * configuration service base URL. No client is kept, so each get builds a new RestAdapter and
 * client. A null result is rejected with the message shown.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.configuration.providers.server.ConfigurationApi;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationDiModule_GetConfigurationApiFactory implements Factory<ConfigurationApi> {
  private final ConfigurationDiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RestAdapterBuilder> restAdapterBuilderProvider;

  public ConfigurationDiModule_GetConfigurationApiFactory(
      ConfigurationDiModule module,
      Provider<Context> contextProvider,
      Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public ConfigurationApi get() {
    // Both providers are called on every get, Context first, and their results go straight into
    // the module method without being stored.
    ConfigurationApi configurationApi = module.getConfigurationApi(contextProvider.get(), restAdapterBuilderProvider.get());
    return Preconditions.checkNotNull(configurationApi, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigurationApi> create(
      ConfigurationDiModule module,
      Provider<Context> contextProvider,
      Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    return new ConfigurationDiModule_GetConfigurationApiFactory(module, contextProvider, restAdapterBuilderProvider);
  }
}
