/*
 * Dagger factory that creates a new DisableAdminLifecycleTrigger on each get(), taking the
 * permission from the injected provider.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import com.renratro.permissions.AdminPermission;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisableAdminLifecycleTrigger_Factory implements Factory<DisableAdminLifecycleTrigger> {
  private final Provider<AdminPermission> adminPermissionProvider;

  public DisableAdminLifecycleTrigger_Factory(Provider<AdminPermission> adminPermissionProvider) {
    this.adminPermissionProvider = adminPermissionProvider;
  }

  @Override
  public DisableAdminLifecycleTrigger get() {
    // The provider is queried on every call, so that provider's scope decides how the permission
    // object is shared.
    return new DisableAdminLifecycleTrigger(adminPermissionProvider.get());
  }

  public static Factory<DisableAdminLifecycleTrigger> create(Provider<AdminPermission> adminPermissionProvider) {
    return new DisableAdminLifecycleTrigger_Factory(adminPermissionProvider);
  }
}
