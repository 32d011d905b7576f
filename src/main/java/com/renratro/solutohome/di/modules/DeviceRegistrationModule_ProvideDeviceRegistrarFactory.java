/*
 * Wraps provideDeviceRegistrar as a Dagger Factory. Unlike the other factories in this package, it
 * does not resolve the two registration API providers in get(). Instead it wraps each one in
 * DoubleCheck.lazy, so the OkHttp and Retrofit setup for a client runs only when DeviceRegistrar
 * first calls get() on that Lazy, and then at most once per Lazy. The model creator, storage and
 * configuration are still resolved eagerly on each get().
 */
package com.renratro.solutohome.di.modules;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.registration.DeviceRegistrar;
import com.renratro.solutohome.registration.DeviceRegistrationApi;
import com.renratro.solutohome.registration.DeviceRegistrationApiModelCreator;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceRegistrationModule_ProvideDeviceRegistrarFactory implements Factory<DeviceRegistrar> {
  private final DeviceRegistrationModule module;

  private final Provider<DeviceRegistrationApiModelCreator> deviceRegistrationApiModelCreatorProvider;

  /**
   * The anonymous and authenticated providers have the same type. Their order in the constructor
   * and in create() is the only thing that keeps them apart, and get() passes them to the module
   * method in that same order.
   */
  private final Provider<DeviceRegistrationApi> anonymousDeviceRegistrationApiProvider;

  private final Provider<DeviceRegistrationApi> authenticatedDeviceRegistrationApiProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<ConfigurationSet> configurationSetProvider;

  public DeviceRegistrationModule_ProvideDeviceRegistrarFactory(DeviceRegistrationModule module, Provider<DeviceRegistrationApiModelCreator> deviceRegistrationApiModelCreatorProvider, Provider<DeviceRegistrationApi> anonymousDeviceRegistrationApiProvider, Provider<DeviceRegistrationApi> authenticatedDeviceRegistrationApiProvider, Provider<AppStorage> appStorageProvider, Provider<ConfigurationSet> configurationSetProvider) {
    this.module = module;
    this.deviceRegistrationApiModelCreatorProvider = deviceRegistrationApiModelCreatorProvider;
    this.anonymousDeviceRegistrationApiProvider = anonymousDeviceRegistrationApiProvider;
    this.authenticatedDeviceRegistrationApiProvider = authenticatedDeviceRegistrationApiProvider;
    this.appStorageProvider = appStorageProvider;
    this.configurationSetProvider = configurationSetProvider;
  }

  @Override
  public DeviceRegistrar get() {  
    // Each get() makes two new Lazy wrappers, so a second DeviceRegistrar does not share clients
    // already built for the first.
    DeviceRegistrar provided = module.provideDeviceRegistrar(deviceRegistrationApiModelCreatorProvider.get(), DoubleCheck.lazy(anonymousDeviceRegistrationApiProvider), DoubleCheck.lazy(authenticatedDeviceRegistrationApiProvider), appStorageProvider.get(), configurationSetProvider.get());
    // Rejects a null registrar with a NullPointerException carrying this message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<DeviceRegistrar> create(DeviceRegistrationModule module, Provider<DeviceRegistrationApiModelCreator> deviceRegistrationApiModelCreatorProvider, Provider<DeviceRegistrationApi> anonymousDeviceRegistrationApiProvider, Provider<DeviceRegistrationApi> authenticatedDeviceRegistrationApiProvider, Provider<AppStorage> appStorageProvider, Provider<ConfigurationSet> configurationSetProvider) {  
    return new DeviceRegistrationModule_ProvideDeviceRegistrarFactory(module, deviceRegistrationApiModelCreatorProvider, anonymousDeviceRegistrationApiProvider, authenticatedDeviceRegistrationApiProvider, appStorageProvider, configurationSetProvider);
  }
}
