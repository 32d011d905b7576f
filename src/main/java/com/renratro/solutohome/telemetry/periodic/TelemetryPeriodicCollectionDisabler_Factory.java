/*
 * Dagger factory that builds a TelemetryPeriodicCollectionDisabler from providers of its two
 * dependencies, a RepeatingAlarmScheduler and a TelemetryCollectionServiceAdapter.
 */
package com.renratro.solutohome.telemetry.periodic;

import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionServiceAdapter;
import com.renratro.solutohome.util.RepeatingAlarmScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelemetryPeriodicCollectionDisabler_Factory implements Factory<TelemetryPeriodicCollectionDisabler> {
  private final Provider<RepeatingAlarmScheduler> repeatingAlarmSchedulerProvider;

  private final Provider<TelemetryCollectionServiceAdapter> telemetryCollectionServiceAdapterProvider;

  /**
   * Stores the providers without calling them; dependencies are only resolved later in get.
   */
  public TelemetryPeriodicCollectionDisabler_Factory(
      Provider<RepeatingAlarmScheduler> repeatingAlarmSchedulerProvider,
      Provider<TelemetryCollectionServiceAdapter> telemetryCollectionServiceAdapterProvider) {
    this.repeatingAlarmSchedulerProvider = repeatingAlarmSchedulerProvider;
    this.telemetryCollectionServiceAdapterProvider = telemetryCollectionServiceAdapterProvider;
  }

  @Override
  public TelemetryPeriodicCollectionDisabler get() {
    return new TelemetryPeriodicCollectionDisabler(
        repeatingAlarmSchedulerProvider.get(), telemetryCollectionServiceAdapterProvider.get());
  }

  /**
   * Static entry point for creating the factory; it is equivalent to calling the constructor with
   * the same two providers.
   */
  public static Factory<TelemetryPeriodicCollectionDisabler> create(
      Provider<RepeatingAlarmScheduler> repeatingAlarmSchedulerProvider,
      Provider<TelemetryCollectionServiceAdapter> telemetryCollectionServiceAdapterProvider) {
    return new TelemetryPeriodicCollectionDisabler_Factory(
        repeatingAlarmSchedulerProvider, telemetryCollectionServiceAdapterProvider);
  }
}
