/*
 * Builds a GcmTokenProvider from the provided Context. The factory sits in the same package, which
 * lets it reach the package-private constructor.
 */
package com.renratro.solutohome.registration;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmTokenProvider_Factory
    implements Factory<GcmTokenProvider> {
  private final Provider<Context> appContextProvider;

  public GcmTokenProvider_Factory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public GcmTokenProvider get() {
    return new GcmTokenProvider(
        appContextProvider.get());
  }

  public static Factory<GcmTokenProvider> create(
      Provider<Context> appContextProvider) {
    return new GcmTokenProvider_Factory(appContextProvider);
  }
}
