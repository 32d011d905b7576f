/*
 * Dagger factory that builds a PeriodicBatterySamplingScheduler from providers of a
 * RepeatingAlarmScheduler and a ConfigurationSet.
 */
package com.renratro.solutohome.telemetry.periodic.batterysampling;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.util.RepeatingAlarmScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeriodicBatterySamplingScheduler_Factory implements Factory<PeriodicBatterySamplingScheduler> {
  private final Provider<RepeatingAlarmScheduler> repeatingAlarmSchedulerProvider;

  private final Provider<ConfigurationSet> configurationSetProvider;

  public PeriodicBatterySamplingScheduler_Factory(
      Provider<RepeatingAlarmScheduler> repeatingAlarmSchedulerProvider,
      Provider<ConfigurationSet> configurationSetProvider) {
    this.repeatingAlarmSchedulerProvider = repeatingAlarmSchedulerProvider;
    this.configurationSetProvider = configurationSetProvider;
  }

  @Override
  public PeriodicBatterySamplingScheduler get() {
    return new PeriodicBatterySamplingScheduler(
        repeatingAlarmSchedulerProvider.get(), configurationSetProvider.get());
  }

  /**
   * Static creation method equivalent to the constructor, taking the same two providers in the
   * same order.
   */
  public static Factory<PeriodicBatterySamplingScheduler> create(
      Provider<RepeatingAlarmScheduler> repeatingAlarmSchedulerProvider,
      Provider<ConfigurationSet> configurationSetProvider) {
    return new PeriodicBatterySamplingScheduler_Factory(
        repeatingAlarmSchedulerProvider, configurationSetProvider);
  }
}
