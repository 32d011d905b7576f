/*
 * Dagger members injector for DeviceGetStartedService. It holds a provider for each of the three
 * injected fields and assigns all of them in injectMembers. A static helper per field sets that
 * one field alone. Each assignment pulls a fresh value from its provider, so whether objects are
 * shared depends on the providers' scope.
 */
package com.renratro.solutohome.getStarted;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.storage.AppStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceGetStartedService_MembersInjector
    implements MembersInjector<DeviceGetStartedService> {
  private final Provider<DeviceGetStartedHandler> mDeviceGetStartedHandlerProvider;

  private final Provider<AppStorage> mAppStorageProvider;

  private final Provider<PublishSubjectAppEventBus> mPublishSubjectAppEventBusProvider;

  public DeviceGetStartedService_MembersInjector(
      Provider<DeviceGetStartedHandler> mDeviceGetStartedHandlerProvider,
      Provider<AppStorage> mAppStorageProvider,
      Provider<PublishSubjectAppEventBus> mPublishSubjectAppEventBusProvider) {
    this.mDeviceGetStartedHandlerProvider = mDeviceGetStartedHandlerProvider;
    this.mAppStorageProvider = mAppStorageProvider;
    this.mPublishSubjectAppEventBusProvider = mPublishSubjectAppEventBusProvider;
  }

  /**
   * Only wraps the three providers; nothing is injected until injectMembers or a helper runs.
   */
  public static MembersInjector<DeviceGetStartedService> create(
      Provider<DeviceGetStartedHandler> mDeviceGetStartedHandlerProvider,
      Provider<AppStorage> mAppStorageProvider,
      Provider<PublishSubjectAppEventBus> mPublishSubjectAppEventBusProvider) {
    return new DeviceGetStartedService_MembersInjector(
        mDeviceGetStartedHandlerProvider,
        mAppStorageProvider,
        mPublishSubjectAppEventBusProvider);
  }

  @Override
  public void injectMembers(DeviceGetStartedService instance) {
    // Fails fast on a null target instead of leaving the fields unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDeviceGetStartedHandler = mDeviceGetStartedHandlerProvider.get();
    instance.mAppStorage = mAppStorageProvider.get();
    instance.mPublishSubjectAppEventBus = mPublishSubjectAppEventBusProvider.get();
  }

  /**
   * Each static helper fetches from the given provider and sets one field without a null check. A
   * null instance therefore throws a NullPointerException at the assignment.
   */
  public static void injectMDeviceGetStartedHandler(
      DeviceGetStartedService instance,
      Provider<DeviceGetStartedHandler> mDeviceGetStartedHandlerProvider) {
    instance.mDeviceGetStartedHandler = mDeviceGetStartedHandlerProvider.get();
  }

  /**
   * Sets only the storage field, leaving the handler and bus fields as they were.
   */
  public static void injectMAppStorage(
      DeviceGetStartedService instance, Provider<AppStorage> mAppStorageProvider) {
    instance.mAppStorage = mAppStorageProvider.get();
  }

  /**
   * Sets only the event bus field; the subscriber in the service needs this field and the storage
   * field set before a request completes.
   */
  public static void injectMPublishSubjectAppEventBus(
      DeviceGetStartedService instance,
      Provider<PublishSubjectAppEventBus> mPublishSubjectAppEventBusProvider) {
    instance.mPublishSubjectAppEventBus = mPublishSubjectAppEventBusProvider.get();
  }
}
