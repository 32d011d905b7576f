/*
 * Dagger factory that builds a LocaleSupportService from a ConfigurationSet and a
 * LocaleInfoProvider, each fetched from its own provider on every get() call.
 */
package com.renratro.telemetrycollection.collectors.locale;

import com.renratro.configuration.ConfigurationSet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleSupportService_Factory implements Factory<LocaleSupportService> {
  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<LocaleInfoProvider> localeInfoProvider;

  public LocaleSupportService_Factory(
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<LocaleInfoProvider> localeInfoProvider) {
    this.configurationSetProvider = configurationSetProvider;
    this.localeInfoProvider = localeInfoProvider;
  }

  @Override
  public LocaleSupportService get() {
    // Whether these collaborators are shared or fresh instances depends on how their providers are
    // bound, not on this factory.
    return new LocaleSupportService(
        configurationSetProvider.get(), localeInfoProvider.get());
  }

  /**
   * Only stores the two providers; no service is built until get() runs.
   */
  public static Factory<LocaleSupportService> create(
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<LocaleInfoProvider> localeInfoProvider) {
    return new LocaleSupportService_Factory(configurationSetProvider, localeInfoProvider);
  }
}
