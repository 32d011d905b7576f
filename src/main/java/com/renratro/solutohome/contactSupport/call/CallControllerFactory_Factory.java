/*
 * Dagger factory for CallControllerFactory: get builds one from whatever permissions getter the
 * provider returns at that moment.
 */
package com.renratro.solutohome.contactSupport.call;

import com.renratro.permissions.DangerousPermissionsStateGetter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallControllerFactory_Factory implements Factory<CallControllerFactory> {
  private final Provider<DangerousPermissionsStateGetter> dangerousPermissionsStateGetterProvider;

  public CallControllerFactory_Factory(
      Provider<DangerousPermissionsStateGetter> dangerousPermissionsStateGetterProvider) {
    this.dangerousPermissionsStateGetterProvider = dangerousPermissionsStateGetterProvider;
  }

  /**
   * Nothing is cached here, so every get call constructs a new CallControllerFactory.
   */
  @Override
  public CallControllerFactory get() {
    return new CallControllerFactory(dangerousPermissionsStateGetterProvider.get());
  }

  public static Factory<CallControllerFactory> create(
      Provider<DangerousPermissionsStateGetter> dangerousPermissionsStateGetterProvider) {
    return new CallControllerFactory_Factory(dangerousPermissionsStateGetterProvider);
  }
}
