/*
 * Builds DramelinErrorHandler instances for Dagger. The connectivity checker is taken from its
 * provider on each get call, not when the factory is built, so every get returns a new handler.
 */
package com.renratro.solutohome.util;

import com.renratro.solutohome.util.restAdapterWrappers.InternetConnectivityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DramelinErrorHandler_Factory implements Factory<DramelinErrorHandler> {
  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  public DramelinErrorHandler_Factory(Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider) {
    this.internetConnectivityCheckerProvider = internetConnectivityCheckerProvider;
  }

  @Override
  public DramelinErrorHandler get() {  
    return new DramelinErrorHandler(internetConnectivityCheckerProvider.get());
  }

  /**
   * Static entry point that only wraps the given provider; nothing is resolved until get is
   * called.
   */
  public static Factory<DramelinErrorHandler> create(Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider) {
    return new DramelinErrorHandler_Factory(internetConnectivityCheckerProvider);
  }
}
