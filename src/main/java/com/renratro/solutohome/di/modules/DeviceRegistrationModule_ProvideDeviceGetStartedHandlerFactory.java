/*
 * Wraps provideDeviceGetStartedHandler as a Dagger Factory. The constructor keeps the module and
 * three providers. Each get() resolves storage, the get-started API and the model creator, passes
 * them to the module method and checks the result for null. No result is kept, so each get()
 * returns a new DeviceGetStartedHandler built over whatever the providers supply at that time.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.getStarted.DeviceGetStartedApi;
import com.renratro.solutohome.getStarted.DeviceGetStartedHandler;
import com.renratro.solutohome.registration.DeviceRegistrationApiModelCreator;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceRegistrationModule_ProvideDeviceGetStartedHandlerFactory implements Factory<DeviceGetStartedHandler> {
  private final DeviceRegistrationModule module;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<DeviceGetStartedApi> deviceGetStartedApiProvider;

  private final Provider<DeviceRegistrationApiModelCreator> deviceRegistrationApiModelCreatorProvider;

  public DeviceRegistrationModule_ProvideDeviceGetStartedHandlerFactory(DeviceRegistrationModule module, Provider<AppStorage> appStorageProvider, Provider<DeviceGetStartedApi> deviceGetStartedApiProvider, Provider<DeviceRegistrationApiModelCreator> deviceRegistrationApiModelCreatorProvider) {
    this.module = module;
    this.appStorageProvider = appStorageProvider;
    this.deviceGetStartedApiProvider = deviceGetStartedApiProvider;
    this.deviceRegistrationApiModelCreatorProvider = deviceRegistrationApiModelCreatorProvider;
  }

  @Override
  public DeviceGetStartedHandler get() {  
    // The argument order must follow the module method: storage, then the API, then the model
    // creator. The three types differ, so a swap would not compile.
    DeviceGetStartedHandler provided = module.provideDeviceGetStartedHandler(appStorageProvider.get(), deviceGetStartedApiProvider.get(), deviceRegistrationApiModelCreatorProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Only constructs the factory; no provider is touched until get().
   */
  public static Factory<DeviceGetStartedHandler> create(DeviceRegistrationModule module, Provider<AppStorage> appStorageProvider, Provider<DeviceGetStartedApi> deviceGetStartedApiProvider, Provider<DeviceRegistrationApiModelCreator> deviceRegistrationApiModelCreatorProvider) {  
    return new DeviceRegistrationModule_ProvideDeviceGetStartedHandlerFactory(module, appStorageProvider, deviceGetStartedApiProvider, deviceRegistrationApiModelCreatorProvider);
  }
}
