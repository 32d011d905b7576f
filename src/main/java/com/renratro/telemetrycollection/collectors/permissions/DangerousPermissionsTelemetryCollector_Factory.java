/*
 * Dagger factory for DangerousPermissionsTelemetryCollector. It holds a provider for the
 * permission state getter and asks that provider for an instance on every get call, so each new
 * collector receives whatever object the provider supplies at that time.
 */
package com.renratro.telemetrycollection.collectors.permissions;

import com.renratro.permissions.DangerousPermissionsStateGetter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DangerousPermissionsTelemetryCollector_Factory implements Factory<DangerousPermissionsTelemetryCollector> {
  private final Provider<DangerousPermissionsStateGetter> dangerousPermissionsStateProvider;

  public DangerousPermissionsTelemetryCollector_Factory(Provider<DangerousPermissionsStateGetter> dangerousPermissionsStateProvider) {
    this.dangerousPermissionsStateProvider = dangerousPermissionsStateProvider;
  }

  @Override
  public DangerousPermissionsTelemetryCollector get() {
    return new DangerousPermissionsTelemetryCollector(dangerousPermissionsStateProvider.get());
  }

  public static Factory<DangerousPermissionsTelemetryCollector> create(Provider<DangerousPermissionsStateGetter> dangerousPermissionsStateProvider) {
    // create only wraps the constructor and returns the factory typed as the Factory interface.
    return new DangerousPermissionsTelemetryCollector_Factory(dangerousPermissionsStateProvider);
  }
}
