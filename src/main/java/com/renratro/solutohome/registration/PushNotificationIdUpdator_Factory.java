/*
 * Builds PushNotificationIdUpdator instances, holding a provider for each of its five
 * collaborators. It resolves all five on every get(), so each call yields a new updater with its
 * own result-logging subscriber and whatever collaborator instances the providers return.
 */
package com.renratro.solutohome.registration;

import com.renratro.solutohome.gcm.GcmRegistrar;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationIdUpdator_Factory
    implements Factory<PushNotificationIdUpdator> {
  private final Provider<PushNotificationIdUpdateModelCreator>
      pushNotificationIdUpdateModelCreatorProvider;
  private final Provider<DeviceRegistrationUpdateApi> deviceRegistrationUpdateApiProvider;
  private final Provider<AppStorage> appStorageProvider;
  private final Provider<GcmRegistrar> gcmRegistrarProvider;
  private final Provider<GcmLifetimeSynchronizer> gcmLifetimeSynchronizerProvider;

  public PushNotificationIdUpdator_Factory(
      Provider<PushNotificationIdUpdateModelCreator>
          pushNotificationIdUpdateModelCreatorProvider,
      Provider<DeviceRegistrationUpdateApi> deviceRegistrationUpdateApiProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<GcmRegistrar> gcmRegistrarProvider,
      Provider<GcmLifetimeSynchronizer> gcmLifetimeSynchronizerProvider) {
    this.pushNotificationIdUpdateModelCreatorProvider = pushNotificationIdUpdateModelCreatorProvider;
    this.deviceRegistrationUpdateApiProvider = deviceRegistrationUpdateApiProvider;
    this.appStorageProvider = appStorageProvider;
    this.gcmRegistrarProvider = gcmRegistrarProvider;
    this.gcmLifetimeSynchronizerProvider = gcmLifetimeSynchronizerProvider;
  }

  @Override
  public PushNotificationIdUpdator get() {
    // The arguments follow the constructor's order, which takes the model creator before the API
    // even though the constructor body assigns them the other way round. All five types differ, so
    // a swap would fail to compile.
    return new PushNotificationIdUpdator(
        pushNotificationIdUpdateModelCreatorProvider.get(),
        deviceRegistrationUpdateApiProvider.get(),
        appStorageProvider.get(),
        gcmRegistrarProvider.get(),
        gcmLifetimeSynchronizerProvider.get());
  }

  /**
   * Stores the five providers without calling any of them, so the dependencies are only built when
   * get() runs.
   */
  public static Factory<PushNotificationIdUpdator> create(
      Provider<PushNotificationIdUpdateModelCreator>
          pushNotificationIdUpdateModelCreatorProvider,
      Provider<DeviceRegistrationUpdateApi> deviceRegistrationUpdateApiProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<GcmRegistrar> gcmRegistrarProvider,
      Provider<GcmLifetimeSynchronizer> gcmLifetimeSynchronizerProvider) {
    return new PushNotificationIdUpdator_Factory(
        pushNotificationIdUpdateModelCreatorProvider,
        deviceRegistrationUpdateApiProvider,
        appStorageProvider,
        gcmRegistrarProvider,
        gcmLifetimeSynchronizerProvider);
  }
}
