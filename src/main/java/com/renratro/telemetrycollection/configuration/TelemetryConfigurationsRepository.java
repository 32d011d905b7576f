/*
 * Builds a TelemetryConfiguration for a telemetry type by reading keys from the injected
 * ConfigurationSet. Each key is a fixed prefix plus the type's lowercase name from toString, and
 * each falls back to a default when absent.
 */
package com.renratro.telemetrycollection.configuration;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.telemetrycollection.entities.TelemetryType;

import javax.inject.Inject;

public class TelemetryConfigurationsRepository {
    private ConfigurationSet mConfigurationSet;

    @Inject
    public TelemetryConfigurationsRepository(ConfigurationSet configurationSet) {
        mConfigurationSet = configurationSet;
    }

    public TelemetryConfiguration get(TelemetryType key) {

        String keyString = key.toString();
        TelemetryConfiguration telemetryConfiguration = new TelemetryConfiguration();

        // For example, the Wifi type reads Mobile_ReportFrequency_wifi and, when it is missing,
        // uses getDefaultFrequency's eight hours.
        telemetryConfiguration.Frequency = mConfigurationSet.getLong(String.format("Mobile_ReportFrequency_%s", keyString), getDefaultFrequency());
        telemetryConfiguration.ShouldPersist = mConfigurationSet.getBoolean(String.format("Mobile_PersistReport_%s", keyString), true);
        telemetryConfiguration.MaxReportsToPersist = mConfigurationSet.getInt(String.format("Mobile_PersistReportMaxCount_%s", keyString), TelemetryCollectionConfigurationsConstants.PERSIST_ALL);
        telemetryConfiguration.MaxDataSizeInBytes = mConfigurationSet.getLong(String.format("Mobile_MaxDataSizeInBytes_%s", keyString), new Long(60000));

        // The per-type enabled flag falls back to this global default key, which itself falls back
        // to false, so a type stays disabled unless one of the two keys enables it.
        Boolean isEnabledDefault = mConfigurationSet.getBoolean(TelemetryCollectionConfigurationsConstants.MOBILE_REPORT_IS_ENABLED_DEFAULT_CONFIGURATION, false);
        telemetryConfiguration.isEnabled = mConfigurationSet.getBoolean(String.format("Mobile_Report_IsEnabled_%s", keyString), isEnabledDefault);
        telemetryConfiguration.MinIntervalBetweenCollectionsInMinutes = mConfigurationSet.getLong(String.format("Mobile_MinIntervalBetweenCollectionsInMinutes_%s", keyString), new Long(0));

        return telemetryConfiguration;
    }

    protected static long getDefaultFrequency() {
        // 1000 * 60 * 60 * 8 = 28,800,000 is computed in int arithmetic; it fits without overflow
        // before widening to long.
        final long EIGHT_HOURS_IN_MILLISECONDS = 1000 * 60 * 60 * 8;
        return EIGHT_HOURS_IN_MILLISECONDS;
    }
}
