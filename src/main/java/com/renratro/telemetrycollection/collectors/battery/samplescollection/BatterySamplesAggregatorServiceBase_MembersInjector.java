/*
 * Dagger members injector that sets the two package-private fields of
 * BatterySamplesAggregatorServiceBase from their providers. injectMembers sets both at once, while
 * each static inject method sets only one field.
 */
package com.renratro.telemetrycollection.collectors.battery.samplescollection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatterySamplesAggregatorServiceBase_MembersInjector implements MembersInjector<BatterySamplesAggregatorServiceBase> {
    private final Provider<BatteryChangedIntentToBatteryStatusItemConverter> mBatteryChangedIntentToBatteryStatusItemConverterProvider;
    
    private final Provider<BatterySamplesRepository> mBatterySamplesRepositoryProvider;
    
    /**
     * Only stores the providers; nothing is resolved until an inject method runs.
     */
    public BatterySamplesAggregatorServiceBase_MembersInjector(Provider<BatteryChangedIntentToBatteryStatusItemConverter> mBatteryChangedIntentToBatteryStatusItemConverterProvider, Provider<BatterySamplesRepository> mBatterySamplesRepositoryProvider) {
        this.mBatteryChangedIntentToBatteryStatusItemConverterProvider = mBatteryChangedIntentToBatteryStatusItemConverterProvider;
        this.mBatterySamplesRepositoryProvider = mBatterySamplesRepositoryProvider;
    }
    
    public static MembersInjector<BatterySamplesAggregatorServiceBase> create(Provider<BatteryChangedIntentToBatteryStatusItemConverter> mBatteryChangedIntentToBatteryStatusItemConverterProvider, Provider<BatterySamplesRepository> mBatterySamplesRepositoryProvider) {
        return new BatterySamplesAggregatorServiceBase_MembersInjector(mBatteryChangedIntentToBatteryStatusItemConverterProvider, mBatterySamplesRepositoryProvider);
    }
    
    @Override
    public void injectMembers(BatterySamplesAggregatorServiceBase instance) {
        // A null instance fails at once with a clear message instead of a bare
        // NullPointerException at the first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call asks the providers again, so injecting the same instance twice can replace
        // its converter and repository.
        instance.mBatteryChangedIntentToBatteryStatusItemConverter = mBatteryChangedIntentToBatteryStatusItemConverterProvider.get();
        instance.mBatterySamplesRepository = mBatterySamplesRepositoryProvider.get();
    }
    
    /**
     * Unlike injectMembers, this does not check for null; a null instance throws at the
     * assignment.
     */
    public static void injectMBatteryChangedIntentToBatteryStatusItemConverter(BatterySamplesAggregatorServiceBase instance, Provider<BatteryChangedIntentToBatteryStatusItemConverter> mBatteryChangedIntentToBatteryStatusItemConverterProvider) {
        instance.mBatteryChangedIntentToBatteryStatusItemConverter = mBatteryChangedIntentToBatteryStatusItemConverterProvider.get();
    }
    
    /**
     * Sets only the repository field, leaving the converter field unchanged.
     */
    public static void injectMBatterySamplesRepository(BatterySamplesAggregatorServiceBase instance, Provider<BatterySamplesRepository> mBatterySamplesRepositoryProvider) {
        instance.mBatterySamplesRepository = mBatterySamplesRepositoryProvider.get();
    }
    
}
