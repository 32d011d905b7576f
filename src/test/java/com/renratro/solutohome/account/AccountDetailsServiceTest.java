package com.renratro.solutohome.account;

import static org.junit.Assert.assertEquals;

import com.renratro.solutohome.constants.Constants;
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

/** Account details as the started app sends them, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsServiceTest {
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
    public void accountDetailsAreSentWithTheMdnThenNotAgainWithinTheInterval() throws Exception {
        AppStorage storage = new SharedPrefStorage(RuntimeEnvironment.getApplication());
        storage.put("deviceId", "device-1");
        storage.put(Constants.phoneMDN, "5550100");

        Robolectric.buildService(AccountDetailsService.class).create().startCommand(0, 1);
        for (int waited = 0; !storage.existsString("lastAccountDetailsServiceRunAt") && waited < 200; waited++) {
            Thread.sleep(50);
        }
        assertEquals("5550100", backend.kept("accounts/device-1").getAsJsonObject().get("Mdn").getAsString());

        Robolectric.buildService(AccountDetailsService.class).create().startCommand(0, 2);
        Thread.sleep(500);
        assertEquals(1, backend.exchanges().stream().filter(e -> e.path.startsWith("/api/v2/account")).count());
    }
}
