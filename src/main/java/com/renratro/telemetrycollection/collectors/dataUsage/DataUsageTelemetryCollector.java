/*
 * Builds one data-usage telemetry record from Android's TrafficStats counters. collect() fills
 * device-wide received and transmitted byte totals, the mobile share, a Wi-Fi figure derived by
 * subtraction, and an estimated boot time. It adds a per-app list from GetAppsUsageData, which
 * walks the installed packages through the stored Context. Any failure during collection is
 * rethrown wrapped with a fixed message, so callers see one exception type per attempt.
 */
package com.renratro.telemetrycollection.collectors.dataUsage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.SystemClock;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.entities.dataUsage.AppDataUsageInfo;
import com.renratro.telemetrycollection.entities.dataUsage.DataUsageTelemetry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataUsageTelemetryCollector implements TelemetryCollector {
    private final Logger logger = LoggerFactory.getLogger(DataUsageTelemetryCollector.class);
    private Context mContext;

    public DataUsageTelemetryCollector(Context context) {
        this.mContext = context;
    }

    @Override
    public ArrayList<Telemetry> collect() throws Exception {

        DataUsageTelemetry report = new DataUsageTelemetry();
        try {

            // Wall-clock now minus the time since boot gives the moment the device booted; for
            // example, now 1,000,000 ms and 400,000 ms since boot yields 600,000 ms.
            report.SessionStartTime = new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime());
            report.TotalBytesReceived = TrafficStats.getTotalRxBytes();
            report.TotalBytesTransmitted = TrafficStats.getTotalTxBytes();

            report.MobileBytesReceived = TrafficStats.getMobileRxBytes();
            report.MobileBytesTransmitted = TrafficStats.getMobileTxBytes();
            // Everything not counted as mobile is attributed to Wi-Fi: 500 total and 200 mobile
            // received bytes give 300.
            report.WifiBytesReceived = report.TotalBytesReceived - report.MobileBytesReceived;
            report.WifiBytesTransmitted = report.TotalBytesTransmitted - report.MobileBytesTransmitted;
            report.AppsUsageData = GetAppsUsageData();

            ArrayList<Telemetry> reports = new ArrayList<>();
            reports.add(report);

            return reports;

        } catch (Exception e) {
            // The original exception is kept as the cause, while callers get a fixed message.
            throw new Exception("Failed collecting Data Usage", e);
        }
    }

    @Override
    public TelemetryType getKey() {
        return TelemetryType.DataUsage;
    }

    /**
     * Returns one entry per installed package whose UID has received or sent bytes; packages that
     * share a UID each get the same UID-wide counts.
     */
    private List<AppDataUsageInfo> GetAppsUsageData() {
        List<android.content.pm.PackageInfo> rawApplicationInfoList = mContext.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);
        List<AppDataUsageInfo> appsInfoList = new ArrayList<AppDataUsageInfo>();

        long appRx;
        long appTx;

        for (PackageInfo app : rawApplicationInfoList) {
            appRx = TrafficStats.getUidRxBytes(app.applicationInfo.uid);
            appTx = TrafficStats.getUidTxBytes(app.applicationInfo.uid);

            // Packages with no traffic in either direction are left out, so the list can be empty.
            if (appRx > 0 || appTx > 0) {
                appsInfoList.add(new AppDataUsageInfo(app.packageName, appRx, appTx));
            }
        }

        return appsInfoList;
    }
}
