package com.renratro.solutohome.externalrequests.endpoints.services;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationController_Factory implements Factory<ConfigurationController> {
  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<ConfigurationRefresher> configurationRefresherProvider;

  public ConfigurationController_Factory(Provider<ConfigurationSet> configurationSetProvider,
      Provider<ConfigurationRefresher> configurationRefresherProvider) {
    this.configurationSetProvider = configurationSetProvider;
    this.configurationRefresherProvider = configurationRefresherProvider;
  }

  @Override
  public ConfigurationController get() {
    return new ConfigurationController(configurationSetProvider.get(), configurationRefresherProvider.get());
  }

  public static Factory<ConfigurationController> create(Provider<ConfigurationSet> configurationSetProvider,
      Provider<ConfigurationRefresher> configurationRefresherProvider) {
    return new ConfigurationController_Factory(configurationSetProvider, configurationRefresherProvider);
  }
}
