/*
 * Builds NativeModulesPackage for a Dagger graph. It holds one Provider for each of the five
 * constructor arguments. On each get it asks every provider for a value and passes the values in
 * the constructor's parameter order.
 */
package com.renratro.solutohome.nativeModules;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.telemetrycollection.collectors.locale.LocaleSupportService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NativeModulesPackage_Factory implements Factory<NativeModulesPackage> {
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<LocaleSupportService> localeSupportServiceProvider;

  private final Provider<ConfigurationSet> configurationSetProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<PartnerThemeManager> partnerThemeManagerProvider;

  /**
   * Stores the providers as given, with no checks; a null provider fails only later, when get
   * calls it.
   */
  public NativeModulesPackage_Factory(Provider<DeviceIdProvider> deviceIdProvider,
      Provider<LocaleSupportService> localeSupportServiceProvider,
      Provider<ConfigurationSet> configurationSetProvider, Provider<AppStorage> appStorageProvider,
      Provider<PartnerThemeManager> partnerThemeManagerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.localeSupportServiceProvider = localeSupportServiceProvider;
    this.configurationSetProvider = configurationSetProvider;
    this.appStorageProvider = appStorageProvider;
    this.partnerThemeManagerProvider = partnerThemeManagerProvider;
  }

  @Override
  public NativeModulesPackage get() {
    // A new package is built on each call, and the providers are queried here rather than when the
    // factory is made, so whether the arguments are shared instances depends on how each provider
    // is scoped.
    return new NativeModulesPackage(deviceIdProvider.get(), localeSupportServiceProvider.get(), configurationSetProvider.get(), appStorageProvider.get(), partnerThemeManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers; nothing is resolved until get is
   * called.
   */
  public static Factory<NativeModulesPackage> create(
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<LocaleSupportService> localeSupportServiceProvider,
      Provider<ConfigurationSet> configurationSetProvider, Provider<AppStorage> appStorageProvider,
      Provider<PartnerThemeManager> partnerThemeManagerProvider) {
    return new NativeModulesPackage_Factory(deviceIdProvider, localeSupportServiceProvider, configurationSetProvider, appStorageProvider, partnerThemeManagerProvider);
  }
}
