package com.renratro.telemetrycollection.collectors.apps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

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
public class AppsTelemetryCollectorTest {
    private static void install(Application app, String packageName, int flags) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
    }

    private static Set<String> names(List<AppInformation> apps) {
        Set<String> names = new HashSet<>();
        for (AppInformation app : apps) {
            names.add(app.PackageName);
        }
        return names;
    }

    @Test
    public void systemAndUserAppsGoToSeparateReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.user", 0);
        install(app, "com.example.system", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        AppsInformationRetriever retriever = new AppsInformationRetriever(app);

        Set<String> user = names(((AppsTelemetry) new AppsTelemetryCollector(retriever).collect().get(0)).InstalledApps);
        Set<String> system = names(((SystemAppsTelemetry) new SystemAppsTelemetryCollector(retriever).collect().get(0)).InstalledApps);

        assertTrue(user.contains("com.example.user"));
        assertFalse(user.contains("com.example.system"));
        assertTrue(system.contains("com.example.system"));
        assertFalse(system.contains("com.example.user"));
    }
}
