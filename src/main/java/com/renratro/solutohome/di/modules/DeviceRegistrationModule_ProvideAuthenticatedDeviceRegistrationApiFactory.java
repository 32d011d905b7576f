/*
 * Wraps provideAuthenticatedDeviceRegistrationApi as a Dagger Factory. It differs from the
 * anonymous factory only in the extra RequestAuthorizationExtensions provider, which the module
 * uses to add Red-zone authorization to the OkHttp builder. The constructor stores the providers,
 * and each get() resolves all four and calls the module method, so every call yields a new client.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.authentication.RequestAuthorizationExtensions;
import com.renratro.solutohome.registration.DeviceRegistrationApi;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.datatheorem.android.trustkit.TrustKit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceRegistrationModule_ProvideAuthenticatedDeviceRegistrationApiFactory implements Factory<DeviceRegistrationApi> {
  private final DeviceRegistrationModule module;

  private final Provider<ConfigurationSet> configurationProvider;

  /**
   * Source of the authorization step. It is resolved anew on each get(), so each client is tied to
   * whichever instance this provider returns at that moment.
   */
  private final Provider<RequestAuthorizationExtensions> requestAuthorizationExtensionsProvider;

  private final Provider<DramelinErrorHandler> errorHandlerProvider;

  private final Provider<TrustKit> trustKitProvider;

  public DeviceRegistrationModule_ProvideAuthenticatedDeviceRegistrationApiFactory(DeviceRegistrationModule module, Provider<ConfigurationSet> configurationProvider, Provider<RequestAuthorizationExtensions> requestAuthorizationExtensionsProvider, Provider<DramelinErrorHandler> errorHandlerProvider, Provider<TrustKit> trustKitProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.requestAuthorizationExtensionsProvider = requestAuthorizationExtensionsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.trustKitProvider = trustKitProvider;
  }

  @Override
  public DeviceRegistrationApi get() {  
    // The providers resolve in argument order (configuration, authorization, error handler,
    // TrustKit), matching the module method's parameter order.
    DeviceRegistrationApi provided = module.provideAuthenticatedDeviceRegistrationApi(configurationProvider.get(), requestAuthorizationExtensionsProvider.get(), errorHandlerProvider.get(), trustKitProvider.get());
    // Rejects a null client with a NullPointerException carrying this message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<DeviceRegistrationApi> create(DeviceRegistrationModule module, Provider<ConfigurationSet> configurationProvider, Provider<RequestAuthorizationExtensions> requestAuthorizationExtensionsProvider, Provider<DramelinErrorHandler> errorHandlerProvider, Provider<TrustKit> trustKitProvider) {  
    return new DeviceRegistrationModule_ProvideAuthenticatedDeviceRegistrationApiFactory(module, configurationProvider, requestAuthorizationExtensionsProvider, errorHandlerProvider, trustKitProvider);
  }
}
