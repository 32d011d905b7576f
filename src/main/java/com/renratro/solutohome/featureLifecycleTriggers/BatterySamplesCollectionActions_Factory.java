/*
 * Factory that builds BatterySamplesCollectionActions from providers for its four collaborators.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import android.content.Context;

import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telemetry.periodic.batterysampling.PeriodicBatterySamplingScheduler;
import com.renratro.telemetrycollection.configuration.TelemetryConfigurationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatterySamplesCollectionActions_Factory implements Factory<BatterySamplesCollectionActions> {
  /**
   * One provider per constructor parameter of BatterySamplesCollectionActions: Context,
   * AppStorage, PeriodicBatterySamplingScheduler and TelemetryConfigurationsRepository.
   */
  private final Provider<Context> contextProvider;
  private final Provider<AppStorage> appStorageProvider;
  private final Provider<PeriodicBatterySamplingScheduler> periodicBatterySamplingSchedulerProvider;
  private final Provider<TelemetryConfigurationsRepository> telemetryConfigurationsRepositoryProvider;

  public BatterySamplesCollectionActions_Factory(Provider<Context> contextProvider, Provider<AppStorage> appStorageProvider, Provider<PeriodicBatterySamplingScheduler> periodicBatterySamplingSchedulerProvider, Provider<TelemetryConfigurationsRepository> telemetryConfigurationsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.appStorageProvider = appStorageProvider;
    this.periodicBatterySamplingSchedulerProvider = periodicBatterySamplingSchedulerProvider;
    this.telemetryConfigurationsRepositoryProvider = telemetryConfigurationsRepositoryProvider;
  }

  @Override
  public BatterySamplesCollectionActions get() {
    // Each call resolves all four providers and builds a new instance, passing the arguments in
    // the constructor's order, context first and configuration repository last. The actions object
    // holds no state beyond these collaborators, so separate instances behave alike when the
    // providers return the same objects.
    return new BatterySamplesCollectionActions(contextProvider.get(), appStorageProvider.get(), periodicBatterySamplingSchedulerProvider.get(), telemetryConfigurationsRepositoryProvider.get());
  }

  /**
   * Static entry point used to obtain the factory; it only stores the providers and resolves none
   * of them until get() runs.
   */
  public static Factory<BatterySamplesCollectionActions> create(Provider<Context> contextProvider, Provider<AppStorage> appStorageProvider, Provider<PeriodicBatterySamplingScheduler> periodicBatterySamplingSchedulerProvider, Provider<TelemetryConfigurationsRepository> telemetryConfigurationsRepositoryProvider) {
    return new BatterySamplesCollectionActions_Factory(contextProvider, appStorageProvider, periodicBatterySamplingSchedulerProvider, telemetryConfigurationsRepositoryProvider);
  }
}
