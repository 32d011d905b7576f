package com.renratro.telemetrycollection.collectors.permissions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.renratro.permissions.DangerousPermissionsStateGetter;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DangerousPermissionsTelemetryCollectorTest {
    @Test
    public void reportsEveryGroupByNameAndOneGrantedPermissionGrantsItsGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        DangerousPermissionsTelemetry telemetry = (DangerousPermissionsTelemetry)
                new DangerousPermissionsTelemetryCollector(new DangerousPermissionsStateGetter(app)).collect().get(0);

        Map<String, Boolean> expected = new HashMap<>();
        expected.put("Location", true);
        expected.put("Phone", false);
        expected.put("Storage", false);
        assertEquals(expected, telemetry.PermissionsState);
    }
}
