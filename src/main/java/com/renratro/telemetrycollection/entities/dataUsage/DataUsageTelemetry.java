/*
 * Telemetry record of byte counts from a session start time, split into mobile, Wi-Fi and total
 * received and transmitted figures, plus a per-app breakdown.
 */
package com.renratro.telemetrycollection.entities.dataUsage;

import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataUsageTelemetry extends Telemetry {
    public Date SessionStartTime;
    public long MobileBytesReceived;
    public long MobileBytesTransmitted;
    public long WifiBytesReceived;
    public long WifiBytesTransmitted;
    public long TotalBytesReceived;
    public long TotalBytesTransmitted;
    /**
     * Starts empty, so per-app entries can be added without a null check.
     */
    public List<AppDataUsageInfo> AppsUsageData = new ArrayList<>();

    @Override
    public String getTelemetryKeyType()
    {
        return TelemetryType.DataUsage.toString();
    }
}
