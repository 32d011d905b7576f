/*
 * Turns a DangerousPermissionsTelemetryCollector into a TelemetryCollector on request. It asks its
 * provider for the concrete collector and passes it through the module's dangerous-permissions
 * method.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.permissions.DangerousPermissionsTelemetryCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryCollectionModule_ProvideDangerousPermissionsTelemetryCollectorFactory implements Factory<TelemetryCollector> {
  private final TelemetryCollectionModule module;

  private final Provider<DangerousPermissionsTelemetryCollector> dangerousPermissionsTelemetryCollectorProvider;

  /**
   * Stores the module and provider as given. No null check is made here, so a null argument only
   * shows up when get() dereferences it.
   */
  public TelemetryCollectionModule_ProvideDangerousPermissionsTelemetryCollectorFactory(
      TelemetryCollectionModule module,
      Provider<DangerousPermissionsTelemetryCollector> dangerousPermissionsTelemetryCollectorProvider) {
    this.module = module;
    this.dangerousPermissionsTelemetryCollectorProvider = dangerousPermissionsTelemetryCollectorProvider;
  }

  @Override
  public TelemetryCollector get() {
    TelemetryCollector provided = module.provideDangerousPermissionsTelemetryCollector(dangerousPermissionsTelemetryCollectorProvider.get());
    // Returns the same instance the module gave back after confirming it is not null. A null
    // raises NullPointerException with the message shown.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelemetryCollector> create(TelemetryCollectionModule module,
      Provider<DangerousPermissionsTelemetryCollector> dangerousPermissionsTelemetryCollectorProvider) {
    return new TelemetryCollectionModule_ProvideDangerousPermissionsTelemetryCollectorFactory(module, dangerousPermissionsTelemetryCollectorProvider);
  }
}
