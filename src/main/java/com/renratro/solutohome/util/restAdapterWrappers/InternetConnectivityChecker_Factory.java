package com.renratro.solutohome.util.restAdapterWrappers;

import dagger.internal.Factory;

/**
 * Stateless singleton factory, since the checker has no dependencies.
 */
public enum InternetConnectivityChecker_Factory implements Factory<InternetConnectivityChecker> {
  INSTANCE;

  @Override
  public InternetConnectivityChecker get() {
    return new InternetConnectivityChecker();
  }

  public static Factory<InternetConnectivityChecker> create() {
    return INSTANCE;
  }
}
