/*
 * Sets the injected context field of a GcmUninstallAppNotificationHandler from a
 * Provider<Context>. This happens either through injectMembers, which rejects a null handler
 * first, or through the static injectContext, which assigns directly.
 */
package com.renratro.solutohome.applications;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmUninstallAppNotificationHandler_MembersInjector
    implements MembersInjector<GcmUninstallAppNotificationHandler> {
  private final Provider<Context> contextProvider;

  public GcmUninstallAppNotificationHandler_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<GcmUninstallAppNotificationHandler> create(
      Provider<Context> contextProvider) {
    return new GcmUninstallAppNotificationHandler_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(GcmUninstallAppNotificationHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A Context is taken from the provider anew on each injection.
    instance.context = contextProvider.get();
  }

  public static void injectContext(
      GcmUninstallAppNotificationHandler instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
