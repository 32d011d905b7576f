/*
 * Exposes TelemetryModule.provideRepeatingAlarmScheduler as a Factory, so a new
 * RepeatingAlarmScheduler is made on every get().
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.util.RepeatingAlarmScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TelemetryModule_ProvideRepeatingAlarmSchedulerFactory implements Factory<RepeatingAlarmScheduler> {
  private final TelemetryModule module;

  public TelemetryModule_ProvideRepeatingAlarmSchedulerFactory(TelemetryModule module) {
    this.module = module;
  }

  /**
   * A null from the module throws a NullPointerException here with the message below.
   */
  @Override public RepeatingAlarmScheduler get() {
    RepeatingAlarmScheduler result = module.provideRepeatingAlarmScheduler();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<RepeatingAlarmScheduler> create(TelemetryModule module) {
    return new TelemetryModule_ProvideRepeatingAlarmSchedulerFactory(module);
  }
}
