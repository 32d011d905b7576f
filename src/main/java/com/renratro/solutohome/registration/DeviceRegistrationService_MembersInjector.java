/*
 * Assigns the DeviceRegistrar and AppStorage fields of a DeviceRegistrationService from two
 * Providers. injectMembers sets both at once, and the static helpers set one field each.
 */
package com.renratro.solutohome.registration;

import com.renratro.solutohome.storage.AppStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceRegistrationService_MembersInjector implements MembersInjector<DeviceRegistrationService> {
  private final Provider<DeviceRegistrar> mDeviceRegistrarProvider;
  private final Provider<AppStorage> mAppStorageProvider;

  public DeviceRegistrationService_MembersInjector(Provider<DeviceRegistrar> mDeviceRegistrarProvider, Provider<AppStorage> mAppStorageProvider) {  
    this.mDeviceRegistrarProvider = mDeviceRegistrarProvider;
    this.mAppStorageProvider = mAppStorageProvider;
  }

  public static MembersInjector<DeviceRegistrationService> create(Provider<DeviceRegistrar> mDeviceRegistrarProvider, Provider<AppStorage> mAppStorageProvider) {  
      return new DeviceRegistrationService_MembersInjector(mDeviceRegistrarProvider, mAppStorageProvider);
  }

  @Override
  public void injectMembers(DeviceRegistrationService instance) {
    // A null target raises NullPointerException before either Provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The registrar is set before storage, and each Provider is asked anew on every call.
    instance.mDeviceRegistrar = mDeviceRegistrarProvider.get();
    instance.mAppStorage = mAppStorageProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers skip the null check, so a null instance fails on the field
   * assignment itself.
   */
  public static void injectMDeviceRegistrar(DeviceRegistrationService instance, Provider<DeviceRegistrar> mDeviceRegistrarProvider) {
    instance.mDeviceRegistrar = mDeviceRegistrarProvider.get();
  }

  public static void injectMAppStorage(DeviceRegistrationService instance, Provider<AppStorage> mAppStorageProvider) {
    instance.mAppStorage = mAppStorageProvider.get();
  }
}
