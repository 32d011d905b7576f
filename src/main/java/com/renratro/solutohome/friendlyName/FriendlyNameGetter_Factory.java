/*
 * Builds a FriendlyNameGetter on each get(). AppStorage is resolved immediately, but the API
 * provider is wrapped so it is resolved only on first use.
 */
package com.renratro.solutohome.friendlyName;

import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendlyNameGetter_Factory implements Factory<FriendlyNameGetter> {
  private final Provider<FriendlyNameApi> mFriendlyNameApiProvider;

  private final Provider<AppStorage> mAppStorageProvider;

  public FriendlyNameGetter_Factory(
      Provider<FriendlyNameApi> mFriendlyNameApiProvider,
      Provider<AppStorage> mAppStorageProvider) {
    this.mFriendlyNameApiProvider = mFriendlyNameApiProvider;
    this.mAppStorageProvider = mAppStorageProvider;
  }

  @Override
  public FriendlyNameGetter get() {
    // DoubleCheck.lazy keeps the first provided API, so repeated Lazy.get() calls on one getter
    // return the same instance.
    return new FriendlyNameGetter(
        DoubleCheck.lazy(mFriendlyNameApiProvider), mAppStorageProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<FriendlyNameGetter> create(
      Provider<FriendlyNameApi> mFriendlyNameApiProvider,
      Provider<AppStorage> mAppStorageProvider) {
    return new FriendlyNameGetter_Factory(mFriendlyNameApiProvider, mAppStorageProvider);
  }
}
