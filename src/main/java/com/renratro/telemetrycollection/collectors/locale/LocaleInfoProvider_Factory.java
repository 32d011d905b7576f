/*
 * Dagger factory that creates a new LocaleInfoProvider around the provider's current Context on
 * each get() call.
 */
package com.renratro.telemetrycollection.collectors.locale;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleInfoProvider_Factory implements Factory<LocaleInfoProvider> {
  private final Provider<Context> contextProvider;

  public LocaleInfoProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleInfoProvider get() {
    return new LocaleInfoProvider(contextProvider.get());
  }

  /**
   * Wraps the Context provider; nothing is created until get() is called.
   */
  public static Factory<LocaleInfoProvider> create(Provider<Context> contextProvider) {
    return new LocaleInfoProvider_Factory(contextProvider);
  }
}
