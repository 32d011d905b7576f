/*
 * Dagger factory that creates a CountryDetector by giving
 * ConfigurationDiModule.provideCountryDetector a Context, a TelephonyManager, a LocationManager, a
 * DangerousPermissionsStateGetter and a lazily resolved CountryCodeApi. The first four are fetched
 * from their providers immediately on every get. The CountryCodeApi is wrapped so that it is
 * requested only when the detector itself asks for it.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.renratro.permissions.DangerousPermissionsStateGetter;
import com.renratro.solutohome.util.location.CountryCodeApi;
import com.renratro.solutohome.util.location.CountryDetector;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationDiModule_ProvideCountryDetectorFactory implements Factory<CountryDetector> {
  private final ConfigurationDiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<DangerousPermissionsStateGetter> dangerousPermissionsStateGetterProvider;

  /**
   * Not called directly in get. It is wrapped by DoubleCheck.lazy, so building a detector does not
   * by itself build a CountryCodeApi.
   */
  private final Provider<CountryCodeApi> countryCodeApiProvider;

  public ConfigurationDiModule_ProvideCountryDetectorFactory(ConfigurationDiModule module, Provider<Context> contextProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<LocationManager> locationManagerProvider, Provider<DangerousPermissionsStateGetter> dangerousPermissionsStateGetterProvider, Provider<CountryCodeApi> countryCodeApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.dangerousPermissionsStateGetterProvider = dangerousPermissionsStateGetterProvider;
    this.countryCodeApiProvider = countryCodeApiProvider;
  }

  @Override
  public CountryDetector get() {
    // DoubleCheck.lazy returns a dagger.Lazy that calls the provider on its first get and then
    // keeps that instance, with double-checked locking so that concurrent first calls share one
    // value. Each factory get creates a new Lazy, so that cache belongs to one detector only. A
    // null detector triggers a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCountryDetector(contextProvider.get(), telephonyManagerProvider.get(), locationManagerProvider.get(), dangerousPermissionsStateGetterProvider.get(), DoubleCheck.lazy(countryCodeApiProvider)), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountryDetector> create(ConfigurationDiModule module, Provider<Context> contextProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<LocationManager> locationManagerProvider, Provider<DangerousPermissionsStateGetter> dangerousPermissionsStateGetterProvider, Provider<CountryCodeApi> countryCodeApiProvider) {
    return new ConfigurationDiModule_ProvideCountryDetectorFactory(module, contextProvider, telephonyManagerProvider, locationManagerProvider, dangerousPermissionsStateGetterProvider, countryCodeApiProvider);
  }
}
