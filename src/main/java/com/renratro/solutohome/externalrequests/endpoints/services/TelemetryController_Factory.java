package com.renratro.solutohome.externalrequests.endpoints.services;

import android.content.Context;

import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelemetryController_Factory implements Factory<TelemetryController> {
  private final Provider<TelemetryCollectionAndSending> telemetryCollectionAndSendingProvider;

  private final Provider<Context> contextProvider;

  public TelemetryController_Factory(Provider<TelemetryCollectionAndSending> telemetryCollectionAndSendingProvider,
      Provider<Context> contextProvider) {
    this.telemetryCollectionAndSendingProvider = telemetryCollectionAndSendingProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelemetryController get() {
    return new TelemetryController(telemetryCollectionAndSendingProvider.get(), contextProvider.get());
  }

  public static Factory<TelemetryController> create(Provider<TelemetryCollectionAndSending> telemetryCollectionAndSendingProvider,
      Provider<Context> contextProvider) {
    return new TelemetryController_Factory(telemetryCollectionAndSendingProvider, contextProvider);
  }
}
