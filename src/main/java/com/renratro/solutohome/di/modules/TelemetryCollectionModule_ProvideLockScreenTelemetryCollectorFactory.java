/*
 * Provides the lock-screen TelemetryCollector by combining a Provider of
 * LockScreenTelemetryCollector with the module's lock-screen method, which returns the collector
 * as its interface type.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.lockscreen.LockScreenTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryCollectionModule_ProvideLockScreenTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;

  /**
   * Queried afresh on each get(), since this factory adds no caching of its own.
   */
  private final Provider<LockScreenTelemetryCollector> lockScreenTelemetryCollectorProvider;

  public TelemetryCollectionModule_ProvideLockScreenTelemetryCollectorFactory(
      TelemetryCollectionModule module,
      Provider<LockScreenTelemetryCollector> lockScreenTelemetryCollectorProvider) {
    this.module = module;
    this.lockScreenTelemetryCollectorProvider = lockScreenTelemetryCollectorProvider;
  }

  @Override
  public TelemetryCollector get() {
    // The module call is a plain widening, so the result is the same object the provider returned.
    TelemetryCollector provided = module.provideLockScreenTelemetryCollector(lockScreenTelemetryCollectorProvider.get());
    // A null here breaks the non-null rule and throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module,
      Provider<LockScreenTelemetryCollector> lockScreenTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideLockScreenTelemetryCollectorFactory(module, lockScreenTelemetryCollectorProvider);
  }
}
