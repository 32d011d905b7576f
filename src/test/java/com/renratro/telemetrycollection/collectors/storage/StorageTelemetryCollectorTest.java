package com.renratro.telemetrycollection.collectors.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.renratro.permissions.DangerousPermissionsStateGetter;
import com.renratro.telemetrycollection.collectors.ReflectionExternalStoragePathProvider;
import com.renratro.telemetrycollection.entities.storage.AndroidDirectoryInfo;
import com.renratro.telemetrycollection.entities.storage.StorageTelemetry;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTelemetryCollectorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File dcim;

    @Before
    public void setUp() throws Exception {
        ShadowStatFs.registerStats("/dev", 10, 0, 0);
        ShadowStatFs.registerStats("/system", 100, 0, 0);
        ShadowStatFs.registerStats("/cache", 1000, 0, 0);
        // One root for the scan and the public folders, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 500, 200, 200);
        dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "photo.jpg"))) {
            out.write(new byte[1234]);
        }
    }

    private StorageTelemetry collect() throws Exception {
        StorageTelemetryCollector collector = new StorageTelemetryCollector(
                new StorageAPIWrapper(new ReflectionExternalStoragePathProvider(app)),
                new DangerousPermissionsStateGetter(app));
        return (StorageTelemetry) collector.collect().get(0);
    }

    @Test
    public void measuresEverySystemDirAndScansFoldersOnlyWithStoragePermission() throws Exception {
        StorageTelemetry withoutPermission = collect();
        assertEquals(Long.valueOf(1110L * ShadowStatFs.BLOCK_SIZE), withoutPermission.GeneralStorageInfo.SystemStorageTotalBytes);
        assertEquals(Long.valueOf(500L * ShadowStatFs.BLOCK_SIZE), withoutPermission.GeneralStorageInfo.InternalStorageTotalBytes);
        assertFalse(withoutPermission.IsStoragePermissionsGranted);
        assertTrue(withoutPermission.Directories.isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        StorageTelemetry withPermission = collect();
        assertTrue(withPermission.IsStoragePermissionsGranted);
        AndroidDirectoryInfo found = null;
        for (AndroidDirectoryInfo info : withPermission.Directories) {
            if (info.Path.equals(dcim.getAbsolutePath())) {
                found = info;
            }
        }
        assertEquals(AndroidDirectoryInfo.Categories.DCIM.toString(), found.CategoryName);
        assertEquals(1234L, found.SizeInBytes);
    }
}
