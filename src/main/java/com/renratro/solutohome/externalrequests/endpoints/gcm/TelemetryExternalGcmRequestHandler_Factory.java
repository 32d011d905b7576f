/*
 * Dagger factory producing a TelemetryExternalGcmRequestHandler from a provider of the facade and
 * a provider of the Context.
 */
package com.renratro.solutohome.externalrequests.endpoints.gcm;

import android.content.Context;

import com.renratro.solutohome.externalrequests.ExternalRequestsFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelemetryExternalGcmRequestHandler_Factory
    implements Factory<TelemetryExternalGcmRequestHandler> {
  private final Provider<ExternalRequestsFacade> externalRequestsFacadeProvider;
  private final Provider<Context> contextProvider;

  public TelemetryExternalGcmRequestHandler_Factory(
      Provider<ExternalRequestsFacade> externalRequestsFacadeProvider,
      Provider<Context> contextProvider) {
    this.externalRequestsFacadeProvider = externalRequestsFacadeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelemetryExternalGcmRequestHandler get() {
    // Each get call asks both providers again and builds a fresh handler; whether the facade and
    // Context are shared instances depends on how those providers are bound.
    return new TelemetryExternalGcmRequestHandler(
        externalRequestsFacadeProvider.get(), contextProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns the result as a Factory for the same two
   * providers.
   */
  public static Factory<TelemetryExternalGcmRequestHandler> create(
      Provider<ExternalRequestsFacade> externalRequestsFacadeProvider,
      Provider<Context> contextProvider) {
    return new TelemetryExternalGcmRequestHandler_Factory(
        externalRequestsFacadeProvider, contextProvider);
  }
}
