/*
 * Wraps provideAnonymousDeviceRegistrationApi as a Dagger Factory. The constructor only stores the
 * module and the providers; each get() then resolves the configuration, error handler and TrustKit
 * providers and calls the module method. get() keeps no result, so each call builds a new OkHttp
 * client and a new Retrofit proxy.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.registration.DeviceRegistrationApi;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.datatheorem.android.trustkit.TrustKit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceRegistrationModule_ProvideAnonymousDeviceRegistrationApiFactory implements Factory<DeviceRegistrationApi> {
  private final DeviceRegistrationModule module;

  private final Provider<ConfigurationSet> configurationProvider;

  private final Provider<DramelinErrorHandler> errorHandlerProvider;

  private final Provider<TrustKit> trustKitProvider;

  public DeviceRegistrationModule_ProvideAnonymousDeviceRegistrationApiFactory(DeviceRegistrationModule module, Provider<ConfigurationSet> configurationProvider, Provider<DramelinErrorHandler> errorHandlerProvider, Provider<TrustKit> trustKitProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.trustKitProvider = trustKitProvider;
  }

  @Override
  public DeviceRegistrationApi get() {  
    DeviceRegistrationApi provided = module.provideAnonymousDeviceRegistrationApi(configurationProvider.get(), errorHandlerProvider.get(), trustKitProvider.get());
    // A null from the module method fails here with a NullPointerException carrying this message,
    // instead of reaching the object graph.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static entry point that only calls the constructor; nothing is resolved until get().
   */
  public static Factory<DeviceRegistrationApi> create(DeviceRegistrationModule module, Provider<ConfigurationSet> configurationProvider, Provider<DramelinErrorHandler> errorHandlerProvider, Provider<TrustKit> trustKitProvider) {  
    return new DeviceRegistrationModule_ProvideAnonymousDeviceRegistrationApiFactory(module, configurationProvider, errorHandlerProvider, trustKitProvider);
  }
}
