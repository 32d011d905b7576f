/*
 * Stateless singleton factory: get returns a new NotificationsNativeModulesPackage on each call,
 * and create always returns the same INSTANCE.
 */
package com.renratro.solutohome.nativeModules;

import dagger.internal.Factory;

public enum NotificationsNativeModulesPackage_Factory implements Factory<NotificationsNativeModulesPackage> {
  INSTANCE;

  @Override
  public NotificationsNativeModulesPackage get() {
    return new NotificationsNativeModulesPackage();
  }

  public static Factory<NotificationsNativeModulesPackage> create() {
    return INSTANCE;
  }
}
