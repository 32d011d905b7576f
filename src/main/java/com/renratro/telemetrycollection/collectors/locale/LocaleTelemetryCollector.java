/*
 * Produces one locale telemetry record holding the agent locale chosen by LocaleSupportService and
 * the device locale from LocaleInfoProvider, and reports itself under TelemetryType.Locale.
 */
package com.renratro.telemetrycollection.collectors.locale;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.entities.locale.LocaleTelemetry;

import java.util.ArrayList;

public class LocaleTelemetryCollector implements TelemetryCollector {

    LocaleSupportService mLocaleSupportService;
    LocaleInfoProvider mLocaleInfoProvider;


    public LocaleTelemetryCollector(LocaleSupportService localeSupportService, LocaleInfoProvider localeInfoProvider){

        mLocaleSupportService = localeSupportService;
        mLocaleInfoProvider = localeInfoProvider;
    }

    @Override
    public ArrayList<Telemetry> collect() throws Exception {

        LocaleTelemetry report = new LocaleTelemetry();

        // This call also applies the chosen locale through setLocale, so each collection changes
        // the app's resource configuration as a side effect.
        report.AgentLocale = mLocaleSupportService.getAgentLocale();
        report.DeviceLocale = mLocaleInfoProvider.getLocale();

        ArrayList<Telemetry> reports = new ArrayList<>();
        reports.add(report);

        return reports;
    }

    @Override
    public TelemetryType getKey() {
        return TelemetryType.Locale;
    }
}
