/*
 * Singleton enum factory for the dependency-free RandomDeviceIdGenerator, creating a new instance
 * on each get.
 */
package com.renratro.solutohome.identity.deviceId;

import dagger.internal.Factory;

public enum RandomDeviceIdGenerator_Factory implements Factory<RandomDeviceIdGenerator> {
  INSTANCE;

  @Override
  public RandomDeviceIdGenerator get() {
    return new RandomDeviceIdGenerator();
  }

  public static Factory<RandomDeviceIdGenerator> create() {
    return INSTANCE;
  }
}
