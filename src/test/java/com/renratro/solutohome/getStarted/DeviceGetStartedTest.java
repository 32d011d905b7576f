package com.renratro.solutohome.getStarted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.SharedPrefStorage;

import backend.BackendServer;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Get started as the started app runs it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class DeviceGetStartedTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(BackendServer.DEFAULT_PORT, Paths.get(BackendServer.DEFAULT_CONFIGURATION_FILE));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void getStartedSendsTheDeviceModelToTheEulaEndpointAndSetsItsFlag() throws Exception {
        AppStorage storage = new SharedPrefStorage(RuntimeEnvironment.getApplication());
        storage.put("deviceId", "device-1");

        Robolectric.buildService(DeviceGetStartedService.class).create().startCommand(0, 1);

        for (int waited = 0; !storage.getBoolean("deviceGetStartedSucceeded", false) && waited < 200; waited++) {
            Thread.sleep(50);
        }
        assertTrue(storage.getBoolean("deviceGetStartedSucceeded", false));
        assertEquals("robolectric", backend.kept("getStarted/device-1").getAsJsonObject().get("model").getAsString());
    }
}
