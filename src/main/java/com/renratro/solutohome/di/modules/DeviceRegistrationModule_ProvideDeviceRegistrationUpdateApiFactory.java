/*
 * Wraps provideDeviceRegistrationUpdateApi as a Dagger Factory. Each get() resolves the Android
 * Context and a RestAdapterBuilder, lets the module build the update client from them, and rejects
 * a null result. Nothing is cached, so each call builds a new Retrofit proxy.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.registration.DeviceRegistrationUpdateApi;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceRegistrationModule_ProvideDeviceRegistrationUpdateApiFactory implements Factory<DeviceRegistrationUpdateApi> {
  private final DeviceRegistrationModule module;

  /**
   * The Context is used only for its resources, where the module looks up the update endpoint.
   */
  private final Provider<Context> ctxProvider;

  private final Provider<RestAdapterBuilder> restAdapterBuilderProvider;

  public DeviceRegistrationModule_ProvideDeviceRegistrationUpdateApiFactory(DeviceRegistrationModule module, Provider<Context> ctxProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public DeviceRegistrationUpdateApi get() {  
    DeviceRegistrationUpdateApi provided = module.provideDeviceRegistrationUpdateApi(ctxProvider.get(), restAdapterBuilderProvider.get());
    // A null from the module method fails here with a NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Only constructs the factory; the providers are first used in get().
   */
  public static Factory<DeviceRegistrationUpdateApi> create(DeviceRegistrationModule module, Provider<Context> ctxProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {  
    return new DeviceRegistrationModule_ProvideDeviceRegistrationUpdateApiFactory(module, ctxProvider, restAdapterBuilderProvider);
  }
}
