/*
 * Assigns AppStorage and the event bus to an InstanceIDUpdateListenerService from providers. It
 * sets both at once through injectMembers, or one field at a time through the static inject
 * methods.
 */
package com.renratro.solutohome.gcm;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.storage.AppStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstanceIDUpdateListenerService_MembersInjector
    implements MembersInjector<InstanceIDUpdateListenerService> {
  private final Provider<AppStorage> mAppStorageProvider;

  private final Provider<PublishSubjectAppEventBus> mPublishSubjectAppEventBusProvider;

  public InstanceIDUpdateListenerService_MembersInjector(
      Provider<AppStorage> mAppStorageProvider,
      Provider<PublishSubjectAppEventBus> mPublishSubjectAppEventBusProvider) {
    this.mAppStorageProvider = mAppStorageProvider;
    this.mPublishSubjectAppEventBusProvider = mPublishSubjectAppEventBusProvider;
  }

  public static MembersInjector<InstanceIDUpdateListenerService> create(
      Provider<AppStorage> mAppStorageProvider,
      Provider<PublishSubjectAppEventBus> mPublishSubjectAppEventBusProvider) {
    return new InstanceIDUpdateListenerService_MembersInjector(
        mAppStorageProvider, mPublishSubjectAppEventBusProvider);
  }

  @Override
  public void injectMembers(InstanceIDUpdateListenerService instance) {
    // Null is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppStorage = mAppStorageProvider.get();
    instance.mPublishSubjectAppEventBus = mPublishSubjectAppEventBusProvider.get();
  }

  /**
   * Single-field injector. Unlike injectMembers it does not check the instance first, so a null
   * instance throws at the assignment.
   */
  public static void injectMAppStorage(
      InstanceIDUpdateListenerService instance, Provider<AppStorage> mAppStorageProvider) {
    instance.mAppStorage = mAppStorageProvider.get();
  }

  public static void injectMPublishSubjectAppEventBus(
      InstanceIDUpdateListenerService instance,
      Provider<PublishSubjectAppEventBus> mPublishSubjectAppEventBusProvider) {
    instance.mPublishSubjectAppEventBus = mPublishSubjectAppEventBusProvider.get();
  }
}
