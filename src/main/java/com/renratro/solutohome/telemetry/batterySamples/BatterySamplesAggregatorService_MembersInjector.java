/*
 * Dagger members injector for BatterySamplesAggregatorService: it holds providers for the battery
 * intent converter and the samples repository, and on injectMembers hands them to the base class's
 * injector, which fills the fields declared on BatterySamplesAggregatorServiceBase. The service
 * itself declares no injected fields, so all its dependencies come through this delegation.
 */
package com.renratro.solutohome.telemetry.batterySamples;

import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatteryChangedIntentToBatteryStatusItemConverter;
import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatterySamplesAggregatorServiceBase_MembersInjector;
import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatterySamplesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatterySamplesAggregatorService_MembersInjector implements MembersInjector<BatterySamplesAggregatorService> {
  private final Provider<BatteryChangedIntentToBatteryStatusItemConverter> mBatteryChangedIntentToBatteryStatusItemConverterProvider;
  private final Provider<BatterySamplesRepository> mBatterySamplesRepositoryProvider;

  public BatterySamplesAggregatorService_MembersInjector(Provider<BatteryChangedIntentToBatteryStatusItemConverter> mBatteryChangedIntentToBatteryStatusItemConverterProvider,
      Provider<BatterySamplesRepository> mBatterySamplesRepositoryProvider) {
    this.mBatteryChangedIntentToBatteryStatusItemConverterProvider = mBatteryChangedIntentToBatteryStatusItemConverterProvider;
    this.mBatterySamplesRepositoryProvider = mBatterySamplesRepositoryProvider;
  }

  /**
   * Static creation method that only wraps the two providers; nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<BatterySamplesAggregatorService> create(Provider<BatteryChangedIntentToBatteryStatusItemConverter> mBatteryChangedIntentToBatteryStatusItemConverterProvider,
      Provider<BatterySamplesRepository> mBatterySamplesRepositoryProvider) {
    return new BatterySamplesAggregatorService_MembersInjector(mBatteryChangedIntentToBatteryStatusItemConverterProvider, mBatterySamplesRepositoryProvider);
  }

  @Override
  public void injectMembers(BatterySamplesAggregatorService instance) {
    // A null instance fails fast with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers, not resolved values, are passed on; the converter is set before the repository,
    // and how each is resolved is left to the base injector.
    BatterySamplesAggregatorServiceBase_MembersInjector.injectMBatteryChangedIntentToBatteryStatusItemConverter(instance, mBatteryChangedIntentToBatteryStatusItemConverterProvider);
    BatterySamplesAggregatorServiceBase_MembersInjector.injectMBatterySamplesRepository(instance, mBatterySamplesRepositoryProvider);
  }
}
