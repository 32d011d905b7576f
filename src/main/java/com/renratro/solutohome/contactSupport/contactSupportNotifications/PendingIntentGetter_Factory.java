/*
 * Supplies PendingIntentGetter instances for dependency injection, building a new one on every
 * get() call with a context taken from the given provider.
 */
package com.renratro.solutohome.contactSupport.contactSupportNotifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingIntentGetter_Factory implements Factory<PendingIntentGetter> {
  private final Provider<Context> contextProvider;

  public PendingIntentGetter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PendingIntentGetter get() {
    // The context is fetched from the provider on each get(), not once at construction.
    return new PendingIntentGetter(contextProvider.get());
  }

  public static Factory<PendingIntentGetter> create(Provider<Context> contextProvider) {
    return new PendingIntentGetter_Factory(contextProvider);
  }
}
