/*
 * Single-instance factory: create() returns the enum constant, and each get() builds a new
 * adapter, which holds no state.
 */
package com.renratro.solutohome.telemetry.collectionservice;

import dagger.internal.Factory;

public enum TelemetryCollectionServiceAdapter_Factory implements Factory<TelemetryCollectionServiceAdapter> {
  INSTANCE;

  @Override
  public TelemetryCollectionServiceAdapter get() {  
    return new TelemetryCollectionServiceAdapter();
  }

  public static Factory<TelemetryCollectionServiceAdapter> create() {
    return INSTANCE;
  }
}
