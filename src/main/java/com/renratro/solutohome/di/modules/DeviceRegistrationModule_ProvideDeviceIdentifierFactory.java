/*
 * Wraps provideDeviceIdentifier as a Dagger Factory. Each get() resolves one DeviceRegistrationApi
 * provider and the storage provider, passes them to the module method and rejects a null result.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.registration.DeviceIdentifier;
import com.renratro.solutohome.registration.DeviceRegistrationApi;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceRegistrationModule_ProvideDeviceIdentifierFactory implements Factory<DeviceIdentifier> {
  private final DeviceRegistrationModule module;

  /**
   * Holds a single, unqualified DeviceRegistrationApi provider. Which of the module's two
   * registration clients it yields depends on the provider passed in when this factory is created.
   */
  private final Provider<DeviceRegistrationApi> deviceRegistrationApiProvider;

  private final Provider<AppStorage> appStorageProvider;

  public DeviceRegistrationModule_ProvideDeviceIdentifierFactory(DeviceRegistrationModule module, Provider<DeviceRegistrationApi> deviceRegistrationApiProvider, Provider<AppStorage> appStorageProvider) {
    this.module = module;
    this.deviceRegistrationApiProvider = deviceRegistrationApiProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public DeviceIdentifier get() {  
    DeviceIdentifier provided = module.provideDeviceIdentifier(deviceRegistrationApiProvider.get(), appStorageProvider.get());
    // A null DeviceIdentifier ends here with a NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static counterpart of the constructor; it resolves nothing.
   */
  public static Factory<DeviceIdentifier> create(DeviceRegistrationModule module, Provider<DeviceRegistrationApi> deviceRegistrationApiProvider, Provider<AppStorage> appStorageProvider) {  
    return new DeviceRegistrationModule_ProvideDeviceIdentifierFactory(module, deviceRegistrationApiProvider, appStorageProvider);
  }
}
