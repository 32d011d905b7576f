package com.renratro.telemetrycollection.collectors.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.apps.AppsInformationRetriever;
import com.renratro.telemetrycollection.collectors.apps.AppsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.apps.SystemAppsTelemetryCollector;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.entities.apps.AppInformation;
import com.renratro.telemetrycollection.entities.apps.AppsTelemetry;
import com.renratro.telemetrycollection.entities.apps.SystemAppsTelemetry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelemetryCollectorFactoryTest {

    private static void install(Application app, String packageName, int flags) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
    }

    private static boolean contains(List<AppInformation> apps, String packageName) {
        for (AppInformation app : apps) {
            if (app.PackageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void collectorsAreFoundByTypeAndSplitUserFromSystemApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.user", 0);
        install(app, "com.example.system", ApplicationInfo.FLAG_SYSTEM);
        AppsInformationRetriever retriever = new AppsInformationRetriever(app);
        Set<TelemetryCollector> collectors = new HashSet<>();
        collectors.add(new AppsTelemetryCollector(retriever));
        collectors.add(new SystemAppsTelemetryCollector(retriever));
        TelemetryCollectorFactory factory = new TelemetryCollectorFactory(collectors);

        List<AppInformation> userApps = ((AppsTelemetry) factory.create(TelemetryType.Apps).collect().get(0)).InstalledApps;
        List<AppInformation> systemApps = ((SystemAppsTelemetry) factory.create(TelemetryType.SystemApps).collect().get(0)).InstalledApps;
        assertEquals(true, contains(userApps, "com.example.user"));
        assertEquals(false, contains(userApps, "com.example.system"));
        assertEquals(true, contains(systemApps, "com.example.system"));
        assertEquals(false, contains(systemApps, "com.example.user"));

        try {
            factory.create(TelemetryType.Wifi);
            fail("expected TelemetryCollectorNotFoundException");
        } catch (TelemetryCollectorNotFoundException expected) {
        }
    }
}
