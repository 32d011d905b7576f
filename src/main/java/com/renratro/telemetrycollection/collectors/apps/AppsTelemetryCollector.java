/*
 * Collector for TelemetryType.Apps that reports only non-system packages. It takes the full
 * installed list from AppsInformationRetriever, drops every entry whose IsSystemApp is set, and
 * wraps the rest in one AppsTelemetry.
 */
package com.renratro.telemetrycollection.collectors.apps;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.entities.apps.AppInformation;
import com.renratro.telemetrycollection.entities.apps.AppsTelemetry;
import com.googlecode.totallylazy.Sequences;
import com.googlecode.totallylazy.predicates.LogicalPredicate;

import java.util.ArrayList;

public class AppsTelemetryCollector implements TelemetryCollector {
    private AppsInformationRetriever mAppsInformationRetriever;

    public AppsTelemetryCollector(AppsInformationRetriever appsInformationRetriever){
        mAppsInformationRetriever = appsInformationRetriever;
    }

    @Override
    public ArrayList<Telemetry> collect() throws Exception {
        // Each collect call queries the package manager again through the retriever, because this
        // class keeps no list between calls.
        ArrayList<AppInformation> installedApps = mAppsInformationRetriever.retrieve();
        AppsTelemetry apps = new AppsTelemetry();

        // Remove system apps
        apps.InstalledApps = new ArrayList<AppInformation>(Sequences.sequence(installedApps).filter(new LogicalPredicate<AppInformation>() {
            @Override
            public boolean matches(AppInformation appInformation) {
                return !appInformation.IsSystemApp;
            }
        }));

        // On success the list holds exactly one AppsTelemetry. If every package is a system app,
        // its InstalledApps is empty rather than the list itself being empty.
        ArrayList<Telemetry> result = new ArrayList<Telemetry>();
        result.add(apps);

        return result;
    }

    @Override
    public TelemetryType getKey() {
        return TelemetryType.Apps;
    }
}
