/*
 * Dagger factory for the converter, which takes no dependencies: one enum instance hands out a new
 * converter on every get.
 */
package com.renratro.telemetrycollection.collectors.battery.samplescollection;

import dagger.internal.Factory;

public enum BatteryChangedIntentToBatteryStatusItemConverter_Factory implements Factory<BatteryChangedIntentToBatteryStatusItemConverter> {
    INSTANCE;
    
    @Override
    public BatteryChangedIntentToBatteryStatusItemConverter get() {
        return new BatteryChangedIntentToBatteryStatusItemConverter();
    }
    
    public static Factory<BatteryChangedIntentToBatteryStatusItemConverter> create() {
        // Always returns the single enum instance.
        return INSTANCE;
    }
    
}
