/*
 * Dagger factory that builds a TelemetryPeriodicCollectionScheduler from providers of its three
 * dependencies: the alarm scheduler, the configurations repository and the collection service
 * adapter.
 */
package com.renratro.solutohome.telemetry.periodic;

import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionServiceAdapter;
import com.renratro.solutohome.util.RepeatingAlarmScheduler;
import com.renratro.telemetrycollection.configuration.TelemetryConfigurationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelemetryPeriodicCollectionScheduler_Factory implements Factory<TelemetryPeriodicCollectionScheduler> {
  private final Provider<RepeatingAlarmScheduler> repeatingAlarmSchedulerProvider;

  private final Provider<TelemetryConfigurationsRepository> telemetryConfigurationsRepositoryProvider;

  private final Provider<TelemetryCollectionServiceAdapter> telemetryCollectionServiceAdapterProvider;

  /**
   * Only stores the three providers; none of them is called until get.
   */
  public TelemetryPeriodicCollectionScheduler_Factory(
      Provider<RepeatingAlarmScheduler> repeatingAlarmSchedulerProvider,
      Provider<TelemetryConfigurationsRepository> telemetryConfigurationsRepositoryProvider,
      Provider<TelemetryCollectionServiceAdapter> telemetryCollectionServiceAdapterProvider) {
    this.repeatingAlarmSchedulerProvider = repeatingAlarmSchedulerProvider;
    this.telemetryConfigurationsRepositoryProvider = telemetryConfigurationsRepositoryProvider;
    this.telemetryCollectionServiceAdapterProvider = telemetryCollectionServiceAdapterProvider;
  }

  @Override
  public TelemetryPeriodicCollectionScheduler get() {
    return new TelemetryPeriodicCollectionScheduler(
        repeatingAlarmSchedulerProvider.get(),
        telemetryConfigurationsRepositoryProvider.get(),
        telemetryCollectionServiceAdapterProvider.get());
  }

  /**
   * Static creation method matching the constructor; the provider order must match the
   * constructor's parameter order.
   */
  public static Factory<TelemetryPeriodicCollectionScheduler> create(
      Provider<RepeatingAlarmScheduler> repeatingAlarmSchedulerProvider,
      Provider<TelemetryConfigurationsRepository> telemetryConfigurationsRepositoryProvider,
      Provider<TelemetryCollectionServiceAdapter> telemetryCollectionServiceAdapterProvider) {
    return new TelemetryPeriodicCollectionScheduler_Factory(
        repeatingAlarmSchedulerProvider,
        telemetryConfigurationsRepositoryProvider,
        telemetryCollectionServiceAdapterProvider);
  }
}
