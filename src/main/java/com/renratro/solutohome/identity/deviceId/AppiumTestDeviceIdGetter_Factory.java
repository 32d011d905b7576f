/*
 * Dagger factory with no dependencies, held as a single enum constant; each get still creates a
 * new getter.
 */
package com.renratro.solutohome.identity.deviceId;

import dagger.internal.Factory;

public enum AppiumTestDeviceIdGetter_Factory implements Factory<AppiumTestDeviceIdGetter> {
  INSTANCE;

  @Override
  public AppiumTestDeviceIdGetter get() {
    return new AppiumTestDeviceIdGetter();
  }

  public static Factory<AppiumTestDeviceIdGetter> create() {
    return INSTANCE;
  }
}
