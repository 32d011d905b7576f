/*
 * Collector for TelemetryType.SystemApps and the complement of AppsTelemetryCollector. It takes
 * the full installed-package list from AppsInformationRetriever, keeps only entries whose
 * IsSystemApp is set, and wraps them in one SystemAppsTelemetry.
 */
package com.renratro.telemetrycollection.collectors.apps;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.entities.apps.AppInformation;
import com.renratro.telemetrycollection.entities.apps.SystemAppsTelemetry;
import com.googlecode.totallylazy.Sequences;
import com.googlecode.totallylazy.predicates.LogicalPredicate;

import java.util.ArrayList;

public class SystemAppsTelemetryCollector implements TelemetryCollector {
    private AppsInformationRetriever mAppsInformationRetriever;

    public SystemAppsTelemetryCollector(AppsInformationRetriever appsInformationRetriever){
        mAppsInformationRetriever = appsInformationRetriever;
    }

    @Override
    public ArrayList<Telemetry> collect() throws Exception {
        // The retriever is queried again here, separately from the Apps collector, so running both
        // collectors queries the package manager twice.
        ArrayList<AppInformation> installedApps = mAppsInformationRetriever.retrieve();
        SystemAppsTelemetry apps = new SystemAppsTelemetry();

        // Keep system apps only
        apps.InstalledApps = new ArrayList<AppInformation>(Sequences.sequence(installedApps).filter(new LogicalPredicate<AppInformation>() {
            @Override
            public boolean matches(AppInformation appInformation) {
                return appInformation.IsSystemApp;
            }
        }));

        // On success the list holds exactly one SystemAppsTelemetry. Its InstalledApps is empty
        // when no package has the system flag.
        ArrayList<Telemetry> result = new ArrayList<Telemetry>();
        result.add(apps);

        return result;
    }

    @Override
    public TelemetryType getKey() {
        return TelemetryType.SystemApps;
    }
}
