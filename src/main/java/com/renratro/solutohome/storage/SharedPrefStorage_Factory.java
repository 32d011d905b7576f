/*
 * Dagger factory that creates a new SharedPrefStorage per get call from the provided Context, so
 * each call fetches the preferences again through getSharedPreferences.
 */
package com.renratro.solutohome.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefStorage_Factory implements Factory<SharedPrefStorage> {
  private final Provider<Context> appCtxProvider;

  public SharedPrefStorage_Factory(Provider<Context> appCtxProvider) {
    this.appCtxProvider = appCtxProvider;
  }

  @Override
  public SharedPrefStorage get() {
    return new SharedPrefStorage(appCtxProvider.get());
  }

  public static Factory<SharedPrefStorage> create(Provider<Context> appCtxProvider) {
    return new SharedPrefStorage_Factory(appCtxProvider);
  }
}
