/*
 * Supplies a DeviceGetStartedApi by calling provideDeviceGetStartedApi with the current Context
 * and RestAdapterBuilder on every get(). Nothing is cached, so each call builds a new RestAdapter
 * for the device registration endpoint. A null result becomes a NullPointerException.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.getStarted.DeviceGetStartedApi;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestAdaptersModule_ProvideDeviceGetStartedApiFactory implements Factory<DeviceGetStartedApi> {
  private final RestAdaptersModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<RestAdapterBuilder> restAdapterBuilderProvider;

  public RestAdaptersModule_ProvideDeviceGetStartedApiFactory(RestAdaptersModule module,
      Provider<Context> ctxProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public DeviceGetStartedApi get() {
    // The context provider is queried before the builder provider on each call.
    DeviceGetStartedApi provided = module.provideDeviceGetStartedApi(ctxProvider.get(), restAdapterBuilderProvider.get());
    // Turns a null result into an immediate exception instead of returning null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeviceGetStartedApi> create(RestAdaptersModule module,
      Provider<Context> ctxProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    return new RestAdaptersModule_ProvideDeviceGetStartedApiFactory(module, ctxProvider, restAdapterBuilderProvider);
  }
}
