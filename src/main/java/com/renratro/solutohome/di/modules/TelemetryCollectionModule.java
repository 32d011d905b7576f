/*
 * Maps each concrete telemetry collector type to the shared TelemetryCollector interface, with one
 * method per collector and fourteen in all. Every method hands back its argument unchanged, so a
 * caller gets the exact instance passed in, seen only through the interface type. The factory
 * classes in this package call these methods from their get(). Each factory first obtains the
 * concrete collector from a Provider and then rejects a null result. No method keeps state, and
 * the methods can be called in any order.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.agentVersion.AgentVersionTelemetryCollector;
import com.renratro.telemetrycollection.collectors.apps.AppsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.apps.SystemAppsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.battery.BatterySamplesTelemetryCollector;
import com.renratro.telemetrycollection.collectors.dataUsage.DataUsageTelemetryCollector;
import com.renratro.telemetrycollection.collectors.locale.LocaleTelemetryCollector;
import com.renratro.telemetrycollection.collectors.lockscreen.LockScreenTelemetryCollector;
import com.renratro.telemetrycollection.collectors.os.OsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.permissions.DangerousPermissionsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.permissions.DrawOnOtherAppsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.settings.SettingsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.storage.StorageTelemetryCollector;
import com.renratro.telemetrycollection.collectors.timezone.TimezoneTelemetryCollector;
import com.renratro.telemetrycollection.collectors.wifi.WifiTelemetryCollector;

/**
 * Holds no fields. The factories receive an instance of it and call its methods, so one module
 * object can serve every factory at once.
 */
public class TelemetryCollectionModule {

    /**
     * Widens the agent-version collector to TelemetryCollector. A null argument comes back as
     * null, which the matching factory turns into an exception.
     */
    TelemetryCollector provideAgentVersionTelemetryCollector(AgentVersionTelemetryCollector agentVersionTelemetryCollector) {
        return agentVersionTelemetryCollector;
    }

    TelemetryCollector provideAppsTelemetryCollector(AppsTelemetryCollector appsTelemetryCollector) {
        return appsTelemetryCollector;
    }

    TelemetryCollector provideBatterySamplesTelemetryCollector(BatterySamplesTelemetryCollector batterySamplesTelemetryCollector) {
        return batterySamplesTelemetryCollector;
    }

    TelemetryCollector provideDangerousPermissionsTelemetryCollector(DangerousPermissionsTelemetryCollector dangerousPermissionsTelemetryCollector) {
        return dangerousPermissionsTelemetryCollector;
    }

    TelemetryCollector provideDataUsageTelemetryCollector(DataUsageTelemetryCollector dataUsageTelemetryCollector) {
        return dataUsageTelemetryCollector;
    }

    TelemetryCollector provideDrawOnOtherAppsTelemetryCollector(DrawOnOtherAppsTelemetryCollector drawOnOtherAppsTelemetryCollector) {
        return drawOnOtherAppsTelemetryCollector;
    }

    TelemetryCollector provideLocaleTelemetryCollector(LocaleTelemetryCollector localeTelemetryCollector) {
        return localeTelemetryCollector;
    }

    TelemetryCollector provideLockScreenTelemetryCollector(LockScreenTelemetryCollector lockScreenTelemetryCollector) {
        return lockScreenTelemetryCollector;
    }

    TelemetryCollector provideOsTelemetryCollector(OsTelemetryCollector osTelemetryCollector) {
        return osTelemetryCollector;
    }

    TelemetryCollector provideSettingsTelemetryCollector(SettingsTelemetryCollector settingsTelemetryCollector) {
        return settingsTelemetryCollector;
    }

    TelemetryCollector provideStorageTelemetryCollector(StorageTelemetryCollector storageTelemetryCollector) {
        return storageTelemetryCollector;
    }

    /**
     * Apps and system apps each have their own method, so both collectors are offered as separate
     * TelemetryCollector values even though they come from the same package.
     */
    TelemetryCollector provideSystemAppsTelemetryCollector(SystemAppsTelemetryCollector systemAppsTelemetryCollector) {
        return systemAppsTelemetryCollector;
    }

    TelemetryCollector provideTimezoneTelemetryCollector(TimezoneTelemetryCollector timezoneTelemetryCollector) {
        return timezoneTelemetryCollector;
    }

    /**
     * Like the other methods, this adds nothing to the collector. Any setup the collector needs
     * must happen before it reaches this call.
     */
    TelemetryCollector provideWifiTelemetryCollector(WifiTelemetryCollector wifiTelemetryCollector) {
        return wifiTelemetryCollector;
    }
}
