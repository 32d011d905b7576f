/*
 * Dagger factory that assembles a ServerConfigurationRequestParametersProvider from four inputs: a
 * Context, a DeviceIdProvider, a CountryCodeService and a PartnerThemeManager. All four go to
 * ConfigurationDiModule.getServerConfigurationRequestParametersProvider. The providers are
 * resolved in argument order on every get, and whatever they return at that point is passed
 * straight to the module.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.configuration.providers.server.ServerConfigurationRequestParametersProvider;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.util.location.CountryCodeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationDiModule_GetServerConfigurationRequestParametersProviderFactory implements Factory<ServerConfigurationRequestParametersProvider> {
  private final ConfigurationDiModule module;

  private final Provider<Context> contextProvider;

  /**
   * Holds a Provider of DeviceIdProvider rather than a device id, so this factory never reads the
   * id itself.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<CountryCodeService> countryCodeServiceProvider;

  private final Provider<PartnerThemeManager> partnerThemeManagerProvider;

  public ConfigurationDiModule_GetServerConfigurationRequestParametersProviderFactory(ConfigurationDiModule module, Provider<Context> contextProvider, Provider<DeviceIdProvider> deviceIdProvider, Provider<CountryCodeService> countryCodeServiceProvider, Provider<PartnerThemeManager> partnerThemeManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.countryCodeServiceProvider = countryCodeServiceProvider;
    this.partnerThemeManagerProvider = partnerThemeManagerProvider;
  }

  @Override
  public ServerConfigurationRequestParametersProvider get() {
    // Evaluation order is context, device id provider, country code service, then partner theme
    // manager. A null module result raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getServerConfigurationRequestParametersProvider(contextProvider.get(), deviceIdProvider.get(), countryCodeServiceProvider.get(), partnerThemeManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps the given providers unresolved until get is called.
   */
  public static Factory<ServerConfigurationRequestParametersProvider> create(ConfigurationDiModule module, Provider<Context> contextProvider, Provider<DeviceIdProvider> deviceIdProvider, Provider<CountryCodeService> countryCodeServiceProvider, Provider<PartnerThemeManager> partnerThemeManagerProvider) {
    return new ConfigurationDiModule_GetServerConfigurationRequestParametersProviderFactory(module, contextProvider, deviceIdProvider, countryCodeServiceProvider, partnerThemeManagerProvider);
  }
}
