/*
 * Plain holder for one telemetry type's collection settings, filled in by
 * TelemetryConfigurationsRepository.get.
 */
package com.renratro.telemetrycollection.configuration;

public class TelemetryConfiguration {

    public long Frequency;
    public Boolean ShouldPersist;
    public Boolean isEnabled;
    public long MinIntervalBetweenCollectionsInMinutes;
    public int MaxReportsToPersist;
    public long MaxDataSizeInBytes;
}
