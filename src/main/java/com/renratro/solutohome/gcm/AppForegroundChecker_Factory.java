/*
 * Supplies a new AppForegroundChecker on each get(), built with the Context the provider returns
 * at that call. create() wraps the constructor.
 */
package com.renratro.solutohome.gcm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppForegroundChecker_Factory implements Factory<AppForegroundChecker> {
  private final Provider<Context> contextProvider;

  public AppForegroundChecker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppForegroundChecker get() {
    return new AppForegroundChecker(contextProvider.get());
  }

  public static Factory<AppForegroundChecker> create(Provider<Context> contextProvider) {
    return new AppForegroundChecker_Factory(contextProvider);
  }
}
