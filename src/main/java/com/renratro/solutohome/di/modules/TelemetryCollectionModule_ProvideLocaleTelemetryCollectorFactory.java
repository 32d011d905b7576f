/*
 * Yields the locale TelemetryCollector: get() requests a LocaleTelemetryCollector from its
 * provider, hands it to the module, and returns what the module returns.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.locale.LocaleTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryCollectionModule_ProvideLocaleTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;

  private final Provider<LocaleTelemetryCollector> localeTelemetryCollectorProvider;

  /**
   * The public constructor and the static create() do the same thing. Either one keeps references
   * to both arguments without checking them.
   */
  public TelemetryCollectionModule_ProvideLocaleTelemetryCollectorFactory(
      TelemetryCollectionModule module,
      Provider<LocaleTelemetryCollector> localeTelemetryCollectorProvider) {
    this.module = module;
    this.localeTelemetryCollectorProvider = localeTelemetryCollectorProvider;
  }

  @Override
  public TelemetryCollector get() {
    TelemetryCollector provided = module.provideLocaleTelemetryCollector(localeTelemetryCollectorProvider.get());
    // The check keeps a null collector from reaching callers by throwing NullPointerException with
    // this text instead.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module,
      Provider<LocaleTelemetryCollector> localeTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideLocaleTelemetryCollectorFactory(module, localeTelemetryCollectorProvider);
  }
}
