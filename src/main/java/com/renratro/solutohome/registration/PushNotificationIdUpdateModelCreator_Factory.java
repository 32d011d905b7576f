/*
 * Produces a new PushNotificationIdUpdateModelCreator on each get(), using the storage from the
 * held provider. create() only stores that provider, so storage is fetched lazily, once per get().
 */
package com.renratro.solutohome.registration;

import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationIdUpdateModelCreator_Factory
    implements Factory<PushNotificationIdUpdateModelCreator> {
  private final Provider<AppStorage> mAppStorageProvider;

  public PushNotificationIdUpdateModelCreator_Factory(
      Provider<AppStorage> mAppStorageProvider) {
    this.mAppStorageProvider = mAppStorageProvider;
  }

  @Override
  public PushNotificationIdUpdateModelCreator get() {
    return new PushNotificationIdUpdateModelCreator(
        mAppStorageProvider.get());
  }

  public static Factory<PushNotificationIdUpdateModelCreator> create(
      Provider<AppStorage> mAppStorageProvider) {
    return new PushNotificationIdUpdateModelCreator_Factory(mAppStorageProvider);
  }
}
