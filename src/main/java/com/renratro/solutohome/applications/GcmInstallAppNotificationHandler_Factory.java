/*
 * Builds a GcmInstallAppNotificationHandler for Dagger by taking a Context from the supplied
 * provider on each get(), so every call returns a new handler.
 */
package com.renratro.solutohome.applications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmInstallAppNotificationHandler_Factory
        implements Factory<GcmInstallAppNotificationHandler> {
  private final Provider<Context> contextProvider;

  public GcmInstallAppNotificationHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GcmInstallAppNotificationHandler get() {
    // Each call makes a new handler, and with it a new SecureRandom.
    return new GcmInstallAppNotificationHandler(contextProvider.get());
  }

  public static Factory<GcmInstallAppNotificationHandler> create(Provider<Context> contextProvider) {
    return new GcmInstallAppNotificationHandler_Factory(contextProvider);
  }
}
