/*
 * Builds SendTelemetryFeatureLifecycleTrigger objects for a dependency-injection graph. It holds
 * one javax.inject Provider for each of the trigger's eight constructor arguments. Each get() asks
 * every provider for a value and passes the values to the constructor in its declared order.
 * create is a static shortcut that wraps the same eight providers in a new factory. Nothing is
 * cached here, so each get() builds a new trigger, and whether the dependencies are shared between
 * triggers depends only on what the providers return.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import android.content.Context;

import com.renratro.configuration.ConfigurationStream;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;
import com.renratro.solutohome.telemetry.periodic.TelemetryPeriodicCollectionDisabler;
import com.renratro.solutohome.telemetry.periodic.TelemetryPeriodicCollectionScheduler;
import com.renratro.solutohome.util.PersistentChangeDetector;
import com.renratro.telemetrycollection.configuration.TelemetryConfigurationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, the Provider-style interface Dagger uses to obtain an object
 * on demand.
 */
public final class SendTelemetryFeatureLifecycleTrigger_Factory implements Factory<SendTelemetryFeatureLifecycleTrigger> {
  /**
   * The fields hold providers rather than values, so no dependency is resolved until get() runs.
   */
  private final Provider<TelemetryPeriodicCollectionScheduler>
      telemetryPeriodicCollectionSchedulerProvider;

  private final Provider<TelemetryPeriodicCollectionDisabler>
      telemetryPeriodicCollectionDisablerProvider;

  private final Provider<TelemetryCollectionAndSending> telemetryCollectionAndSendingProvider;

  private final Provider<TelemetryConfigurationsRepository> telemetryConfigurationsRepositoryProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<ConfigurationStream> configurationStreamProvider;

  private final Provider<PersistentChangeDetector> persistentChangeDetectorProvider;

  /**
   * Supplies the Context that the trigger passes to the scheduler, the disabler and the sender.
   */
  private final Provider<Context> contextProvider;

  public SendTelemetryFeatureLifecycleTrigger_Factory(
      Provider<TelemetryPeriodicCollectionScheduler> telemetryPeriodicCollectionSchedulerProvider,
      Provider<TelemetryPeriodicCollectionDisabler> telemetryPeriodicCollectionDisablerProvider,
      Provider<TelemetryCollectionAndSending> telemetryCollectionAndSendingProvider,
      Provider<TelemetryConfigurationsRepository> telemetryConfigurationsRepositoryProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<ConfigurationStream> configurationStreamProvider,
      Provider<PersistentChangeDetector> persistentChangeDetectorProvider,
      Provider<Context> contextProvider) {
    // Only stores the providers without calling them, so building the factory creates none of the
    // trigger's dependencies.
    this.telemetryPeriodicCollectionSchedulerProvider = telemetryPeriodicCollectionSchedulerProvider;
    this.telemetryPeriodicCollectionDisablerProvider = telemetryPeriodicCollectionDisablerProvider;
    this.telemetryCollectionAndSendingProvider = telemetryCollectionAndSendingProvider;
    this.telemetryConfigurationsRepositoryProvider = telemetryConfigurationsRepositoryProvider;
    this.appStorageProvider = appStorageProvider;
    this.configurationStreamProvider = configurationStreamProvider;
    this.persistentChangeDetectorProvider = persistentChangeDetectorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SendTelemetryFeatureLifecycleTrigger get() {
    // Calls each provider exactly once per get(), in the same order as the trigger constructor's
    // parameters. Any failure or null from a provider reaches the trigger constructor unchanged.
    return new SendTelemetryFeatureLifecycleTrigger(
        telemetryPeriodicCollectionSchedulerProvider.get(),
        telemetryPeriodicCollectionDisablerProvider.get(),
        telemetryCollectionAndSendingProvider.get(),
        telemetryConfigurationsRepositoryProvider.get(),
        appStorageProvider.get(),
        configurationStreamProvider.get(),
        persistentChangeDetectorProvider.get(),
        contextProvider.get());
  }

  public static Factory<SendTelemetryFeatureLifecycleTrigger> create(
      Provider<TelemetryPeriodicCollectionScheduler> telemetryPeriodicCollectionSchedulerProvider,
      Provider<TelemetryPeriodicCollectionDisabler> telemetryPeriodicCollectionDisablerProvider,
      Provider<TelemetryCollectionAndSending> telemetryCollectionAndSendingProvider,
      Provider<TelemetryConfigurationsRepository> telemetryConfigurationsRepositoryProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<ConfigurationStream> configurationStreamProvider,
      Provider<PersistentChangeDetector> persistentChangeDetectorProvider,
      Provider<Context> contextProvider) {
    // Does the same as calling the constructor but returns the Factory interface type, so callers
    // need not depend on this concrete class.
    return new SendTelemetryFeatureLifecycleTrigger_Factory(
        telemetryPeriodicCollectionSchedulerProvider,
        telemetryPeriodicCollectionDisablerProvider,
        telemetryCollectionAndSendingProvider,
        telemetryConfigurationsRepositoryProvider,
        appStorageProvider,
        configurationStreamProvider,
        persistentChangeDetectorProvider,
        contextProvider);
  }
}
