/*
 * Dagger factory that produces a CountryCodeService from a ConfigurationSet, a CountryDetector and
 * an AppStorage by calling ConfigurationDiModule.provideCountryCodeService. All three inputs are
 * resolved from providers on each get and handed over in that order.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.location.CountryCodeService;
import com.renratro.solutohome.util.location.CountryDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationDiModule_ProvideCountryCodeServiceFactory implements Factory<CountryCodeService> {
  private final ConfigurationDiModule module;

  private final Provider<ConfigurationSet> configurationSetProvider;

  /**
   * Provider of the CountryDetector. Although the name says main detector, it is used like the
   * other providers and called once per get.
   */
  private final Provider<CountryDetector> mainCountryDetectorProvider;

  private final Provider<AppStorage> appStorageProvider;

  public ConfigurationDiModule_ProvideCountryCodeServiceFactory(ConfigurationDiModule module, Provider<ConfigurationSet> configurationSetProvider, Provider<CountryDetector> mainCountryDetectorProvider, Provider<AppStorage> appStorageProvider) {
    this.module = module;
    this.configurationSetProvider = configurationSetProvider;
    this.mainCountryDetectorProvider = mainCountryDetectorProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public CountryCodeService get() {
    // checkNotNull converts a null module result into a NullPointerException carrying the message
    // below, so a CountryCodeService handed out here is never null.
    return Preconditions.checkNotNull(
        module.provideCountryCodeService(configurationSetProvider.get(), mainCountryDetectorProvider.get(), appStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountryCodeService> create(ConfigurationDiModule module, Provider<ConfigurationSet> configurationSetProvider, Provider<CountryDetector> mainCountryDetectorProvider, Provider<AppStorage> appStorageProvider) {
    return new ConfigurationDiModule_ProvideCountryCodeServiceFactory(module, configurationSetProvider, mainCountryDetectorProvider, appStorageProvider);
  }
}
