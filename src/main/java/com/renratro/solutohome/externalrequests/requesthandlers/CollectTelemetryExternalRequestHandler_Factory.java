/*
 * Factory that builds CollectTelemetryExternalRequestHandler from a provided
 * TelemetryCollectionAndSending.
 */
package com.renratro.solutohome.externalrequests.requesthandlers;

import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectTelemetryExternalRequestHandler_Factory implements Factory<CollectTelemetryExternalRequestHandler> {
  /**
   * Held rather than resolved once, so the dependency is fetched anew on every get().
   */
  private final Provider<TelemetryCollectionAndSending> telemetryCollectionAndSendingProvider;

  public CollectTelemetryExternalRequestHandler_Factory(Provider<TelemetryCollectionAndSending> telemetryCollectionAndSendingProvider) {
    this.telemetryCollectionAndSendingProvider = telemetryCollectionAndSendingProvider;
  }

  @Override
  public CollectTelemetryExternalRequestHandler get() {
    // Each call creates a new handler and asks the provider for its collaborator at that moment;
    // whether the same instance comes back depends on how the provider is bound.
    return new CollectTelemetryExternalRequestHandler(telemetryCollectionAndSendingProvider.get());
  }

  public static Factory<CollectTelemetryExternalRequestHandler> create(Provider<TelemetryCollectionAndSending> telemetryCollectionAndSendingProvider) {
    return new CollectTelemetryExternalRequestHandler_Factory(telemetryCollectionAndSendingProvider);
  }
}
