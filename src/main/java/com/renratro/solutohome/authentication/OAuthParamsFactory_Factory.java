package com.renratro.solutohome.authentication;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.identity.DeviceIdProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OAuthParamsFactory_Factory implements Factory<OAuthParamsFactory> {
  private final Provider<ConfigurationSet> configurationSetProvider;
  private final Provider<DeviceIdProvider> deviceIdProvider;
  private final Provider<KeyStoreWrapper> keyStoreWrapperProvider;

  public OAuthParamsFactory_Factory(Provider<ConfigurationSet> configurationSetProvider, Provider<DeviceIdProvider> deviceIdProvider, Provider<KeyStoreWrapper> keyStoreWrapperProvider) {
    this.configurationSetProvider = configurationSetProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.keyStoreWrapperProvider = keyStoreWrapperProvider;
  }

  @Override
  public OAuthParamsFactory get() {
    return new OAuthParamsFactory(configurationSetProvider.get(), deviceIdProvider.get(), keyStoreWrapperProvider.get());
  }

  public static Factory<OAuthParamsFactory> create(Provider<ConfigurationSet> configurationSetProvider, Provider<DeviceIdProvider> deviceIdProvider, Provider<KeyStoreWrapper> keyStoreWrapperProvider) {
    return new OAuthParamsFactory_Factory(configurationSetProvider, deviceIdProvider, keyStoreWrapperProvider);
  }
}
