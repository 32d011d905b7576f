/*
 * Creates DeviceRegistrationApiModelCreator instances from four Providers: context, storage,
 * hardware ID source and partner theme manager.
 */
package com.renratro.solutohome.registration;

import android.content.Context;

import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.identity.HardwareIdProvider;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRegistrationApiModelCreator_Factory implements Factory<DeviceRegistrationApiModelCreator> {
  private final Provider<Context> contextProvider;
  private final Provider<AppStorage> appStorageProvider;
  private final Provider<HardwareIdProvider> hardwareIdProvider;
  private final Provider<PartnerThemeManager> partnerThemeManagerProvider;

  /**
   * Only stores the Providers; none is queried until get(). The field hardwareIdProvider holds a
   * Provider of HardwareIdProvider, not the ID source itself.
   */
  public DeviceRegistrationApiModelCreator_Factory(Provider<Context> contextProvider, Provider<AppStorage> appStorageProvider, Provider<HardwareIdProvider> hardwareIdProvider, Provider<PartnerThemeManager> partnerThemeManagerProvider) {  
    this.contextProvider = contextProvider;
    this.appStorageProvider = appStorageProvider;
    this.hardwareIdProvider = hardwareIdProvider;
    this.partnerThemeManagerProvider = partnerThemeManagerProvider;
  }

  @Override
  public DeviceRegistrationApiModelCreator get() {  
    // Each call resolves all four Providers and builds a new creator, so whether creators share
    // dependencies is decided by how the Providers are scoped.
    return new DeviceRegistrationApiModelCreator(contextProvider.get(), appStorageProvider.get(), hardwareIdProvider.get(), partnerThemeManagerProvider.get());
  }

  /**
   * Static shortcut equivalent to calling the constructor with the same four Providers.
   */
  public static Factory<DeviceRegistrationApiModelCreator> create(Provider<Context> contextProvider, Provider<AppStorage> appStorageProvider, Provider<HardwareIdProvider> hardwareIdProvider, Provider<PartnerThemeManager> partnerThemeManagerProvider) {  
    return new DeviceRegistrationApiModelCreator_Factory(contextProvider, appStorageProvider, hardwareIdProvider, partnerThemeManagerProvider);
  }
}
