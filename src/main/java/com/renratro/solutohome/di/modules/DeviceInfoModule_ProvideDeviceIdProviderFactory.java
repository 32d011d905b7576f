/*
 * Dagger factory for DeviceIdProvider that resolves an AppStorage, a RandomDeviceIdGenerator and
 * an AppiumTestDeviceIdGetter and passes them to DeviceInfoModule.provideDeviceIdProvider. That
 * method wraps the two id sources in a single generator. Each get builds that generator again
 * around the instances the providers return at that moment.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.identity.deviceId.AppiumTestDeviceIdGetter;
import com.renratro.solutohome.identity.deviceId.RandomDeviceIdGenerator;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceInfoModule_ProvideDeviceIdProviderFactory implements Factory<DeviceIdProvider> {
  private final DeviceInfoModule module;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<RandomDeviceIdGenerator> randomDeviceIdGeneratorProvider;

  private final Provider<AppiumTestDeviceIdGetter> appiumTestDeviceIdGetterProvider;

  public DeviceInfoModule_ProvideDeviceIdProviderFactory(DeviceInfoModule module, Provider<AppStorage> appStorageProvider, Provider<RandomDeviceIdGenerator> randomDeviceIdGeneratorProvider, Provider<AppiumTestDeviceIdGetter> appiumTestDeviceIdGetterProvider) {
    this.module = module;
    this.appStorageProvider = appStorageProvider;
    this.randomDeviceIdGeneratorProvider = randomDeviceIdGeneratorProvider;
    this.appiumTestDeviceIdGetterProvider = appiumTestDeviceIdGetterProvider;
  }

  @Override
  public DeviceIdProvider get() {
    // The three arguments are fetched in declaration order. The module shown always constructs a
    // new DeviceIdProvider, so the null check passes for it.
    return Preconditions.checkNotNull(
        module.provideDeviceIdProvider(appStorageProvider.get(), randomDeviceIdGeneratorProvider.get(), appiumTestDeviceIdGetterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and providers; nothing is resolved until get is called.
   */
  public static Factory<DeviceIdProvider> create(DeviceInfoModule module, Provider<AppStorage> appStorageProvider, Provider<RandomDeviceIdGenerator> randomDeviceIdGeneratorProvider, Provider<AppiumTestDeviceIdGetter> appiumTestDeviceIdGetterProvider) {
    return new DeviceInfoModule_ProvideDeviceIdProviderFactory(module, appStorageProvider, randomDeviceIdGeneratorProvider, appiumTestDeviceIdGetterProvider);
  }
}
