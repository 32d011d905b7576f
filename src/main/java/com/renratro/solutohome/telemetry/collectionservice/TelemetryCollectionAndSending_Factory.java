/*
 * Supplies TelemetryCollectionAndSending instances for injection. Each instance is built from the
 * adapter that the stored provider returns at that moment.
 */
package com.renratro.solutohome.telemetry.collectionservice;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelemetryCollectionAndSending_Factory implements Factory<TelemetryCollectionAndSending> {
  private final Provider<TelemetryCollectionServiceAdapter> telemetryCollectionServiceAdapterProvider;
  
  public TelemetryCollectionAndSending_Factory(Provider<TelemetryCollectionServiceAdapter> telemetryCollectionServiceAdapterProvider) {
    this.telemetryCollectionServiceAdapterProvider = telemetryCollectionServiceAdapterProvider;
  }

  @Override
  public TelemetryCollectionAndSending get() {
    return new TelemetryCollectionAndSending(telemetryCollectionServiceAdapterProvider.get());
  }

  /**
   * Static entry point that wraps the given provider; it is the same as calling the constructor.
   */
  public static Factory<TelemetryCollectionAndSending> create(Provider<TelemetryCollectionServiceAdapter> telemetryCollectionServiceAdapterProvider) {
    return new TelemetryCollectionAndSending_Factory(telemetryCollectionServiceAdapterProvider);
  }
}
