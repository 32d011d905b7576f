/*
 * Turns a battery-changed broadcast intent into a BatterySample stamped with the current time,
 * mapping each missing integer extra to null and computing the level as a percentage of the scale.
 */
package com.renratro.telemetrycollection.collectors.battery.samplescollection;

import android.content.Intent;
import android.os.BatteryManager;

import com.renratro.telemetrycollection.entities.battery.BatterySample;

import java.util.Date;

public class BatteryChangedIntentToBatteryStatusItemConverter {
    public BatterySample convert(Intent intent) {
        Integer level = getIntegerExtra(intent, BatteryManager.EXTRA_LEVEL);
        Integer scale = getIntegerExtra(intent, BatteryManager.EXTRA_SCALE);

        BatterySample batterySamole = new BatterySample();
        batterySamole.Time = new Date();
        // Level becomes a percentage: level 45 with scale 50 gives 0.9 × 100 = 90. The double
        // division keeps 45/50 from truncating to 0, and the int cast drops any fraction.
        batterySamole.Level = (level == null || scale == null) ? null : (int) (((double) level / scale) * 100);
        batterySamole.Status = getIntegerExtra(intent, BatteryManager.EXTRA_STATUS);
        batterySamole.Health = getIntegerExtra(intent, BatteryManager.EXTRA_HEALTH);
        batterySamole.PlugType = getIntegerExtra(intent, BatteryManager.EXTRA_PLUGGED);
        batterySamole.TemperatureInDc = getIntegerExtra(intent, BatteryManager.EXTRA_TEMPERATURE);
        batterySamole.VoltageInMv = getIntegerExtra(intent, BatteryManager.EXTRA_VOLTAGE);
        // Flag copied over by BatterySamplingService from the intent that started it; false when
        // absent.
        batterySamole.IsFirstSampleAfterBoot = intent.getBooleanExtra("isFirstSampleAfterBoot", false);
        return batterySamole;
    }

    // Missing extras (reported as -1) are mapped to null
    private Integer getIntegerExtra(Intent intent, String name) {
        int i = (intent != null) ? intent.getIntExtra(name, -1) : -1;
        // A real value of -1 cannot be told apart from a missing extra and also becomes null.
        return (i == -1) ? null : i;
    }

}
