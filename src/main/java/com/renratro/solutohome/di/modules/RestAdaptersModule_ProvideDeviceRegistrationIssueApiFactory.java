/*
 * Supplies a DeviceRegistrationIssueApi by calling provideDeviceRegistrationIssueApi with the
 * current Context and RestAdapterBuilder on every get(). Nothing is cached, so each call builds a
 * new RestAdapter pointed at the technicianviewconnectapi_baseurl resource. A null result becomes
 * a NullPointerException.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.registration.registrationIssue.DeviceRegistrationIssueApi;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestAdaptersModule_ProvideDeviceRegistrationIssueApiFactory implements Factory<DeviceRegistrationIssueApi> {
  private final RestAdaptersModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<RestAdapterBuilder> restAdapterBuilderProvider;

  public RestAdaptersModule_ProvideDeviceRegistrationIssueApiFactory(RestAdaptersModule module,
      Provider<Context> ctxProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public DeviceRegistrationIssueApi get() {
    // The context provider is queried first and the builder provider second; an exception from
    // either stops the call.
    DeviceRegistrationIssueApi provided = module.provideDeviceRegistrationIssueApi(ctxProvider.get(), restAdapterBuilderProvider.get());
    // Turns a null result into an immediate exception instead of returning null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeviceRegistrationIssueApi> create(RestAdaptersModule module,
      Provider<Context> ctxProvider, Provider<RestAdapterBuilder> restAdapterBuilderProvider) {
    return new RestAdaptersModule_ProvideDeviceRegistrationIssueApiFactory(module, ctxProvider, restAdapterBuilderProvider);
  }
}
