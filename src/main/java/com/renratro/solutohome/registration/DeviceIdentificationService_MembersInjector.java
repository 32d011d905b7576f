/*
 * Sets the AppStorage and DeviceIdentifier fields of a DeviceIdentificationService from two
 * Providers. It does this either for both fields together through injectMembers or one field at a
 * time through the static helpers.
 */
package com.renratro.solutohome.registration;

import com.renratro.solutohome.storage.AppStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceIdentificationService_MembersInjector implements MembersInjector<DeviceIdentificationService> {
  private final Provider<AppStorage> mAppStorageProvider;
  private final Provider<DeviceIdentifier> mIdentifierProvider;

  public DeviceIdentificationService_MembersInjector(Provider<AppStorage> mAppStorageProvider, Provider<DeviceIdentifier> mIdentifierProvider) {  
    this.mAppStorageProvider = mAppStorageProvider;
    this.mIdentifierProvider = mIdentifierProvider;
  }

  public static MembersInjector<DeviceIdentificationService> create(Provider<AppStorage> mAppStorageProvider, Provider<DeviceIdentifier> mIdentifierProvider) {  
      return new DeviceIdentificationService_MembersInjector(mAppStorageProvider, mIdentifierProvider);
  }

  @Override
  public void injectMembers(DeviceIdentificationService instance) {
    // Rejecting null up front means no Provider is queried for a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each Provider is asked once per call, so a second injection replaces both references with
    // whatever the Providers return at that time.
    instance.mAppStorage = mAppStorageProvider.get();
    instance.mIdentifier = mIdentifierProvider.get();
  }

  /**
   * These static variants set one field each and skip the null check done in injectMembers.
   */
  public static void injectMAppStorage(DeviceIdentificationService instance, Provider<AppStorage> mAppStorageProvider) {
    instance.mAppStorage = mAppStorageProvider.get();
  }

  public static void injectMIdentifier(DeviceIdentificationService instance, Provider<DeviceIdentifier> mIdentifierProvider) {
    instance.mIdentifier = mIdentifierProvider.get();
  }
}
