package com.renratro.telemetrycollection.collectors.dataUsage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renratro.telemetrycollection.entities.dataUsage.DataUsageTelemetry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataUsageTelemetryCollectorTest {
    @Test
    public void wifiTrafficIsTotalMinusMobileAndAppsWithoutTrafficAreLeftOut() throws Exception {
        ShadowTrafficStats.setTotalRxBytes(5000);
        ShadowTrafficStats.setTotalTxBytes(3000);
        ShadowTrafficStats.setMobileRxBytes(1200);
        ShadowTrafficStats.setMobileTxBytes(200);

        DataUsageTelemetry report = (DataUsageTelemetry) new DataUsageTelemetryCollector(RuntimeEnvironment.getApplication())
                .collect().get(0);

        assertEquals(3800L, report.WifiBytesReceived);
        assertEquals(2800L, report.WifiBytesTransmitted);
        assertEquals(1200L, report.MobileBytesReceived);
        // Robolectric reports no per-uid counters (-1), so the installed packages are all dropped.
        assertTrue(report.AppsUsageData.isEmpty());
    }
}
