package com.renratro.solutohome.authentication;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.gcm.GcmIntentService;
import com.renratro.solutohome.storage.SharedPrefStorage;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The authentication jobs as pushes start them in the started app, through its job queue, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationJobsTest {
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
    public void registrationPushRegistersANewKeyAndValidationPushReportsTheDeviceAuthenticated() throws Exception {
        DramelinHomeApp app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
        SharedPrefStorage storage = new SharedPrefStorage(app);
        // The start registers the device first, once it has an id.
        await(() -> storage.getBoolean(AppStorageRegistrationStore.IS_REGISTERED_KEY, false));
        String startKey = lastRegisteredKey();

        push("RequestType", "registerDeviceAuthentication", "Data", "{}");
        await(() -> lastRegisteredKey() != null && !lastRegisteredKey().equals(startKey));
        assertNotNull(lastRegisteredKey());
        assertNotEquals(startKey, lastRegisteredKey());

        push("RequestType", "gcmValidationRequest", "Data", "{\"MessageId\":\"v-1\"}");
        String deviceId = storage.get("deviceId", null);
        await(() -> report(deviceId) != null);
        assertTrue(report(deviceId).toString(), report(deviceId).get("IsAuthenticated").getAsBoolean());
    }

    /** The public key registered last, null before any. */
    private String lastRegisteredKey() {
        return backend.exchanges().stream().filter(e -> e.path.startsWith("/api/v3/app/register/") && e.status == 200)
                .map(e -> JsonParser.parseString(e.body).getAsJsonObject().get("PublicKey").getAsString()).reduce(null, (a, b) -> b);
    }

    /** The authentication status reported for this device; apps of earlier tests may report theirs too. */
    private JsonObject report(String deviceId) {
        JsonElement reports = backend.kept("authenticationStatus");
        for (int i = 0; reports != null && i < reports.getAsJsonArray().size(); i++) {
            JsonObject report = reports.getAsJsonArray().get(i).getAsJsonObject();
            if (report.has("DeviceId") && deviceId.equals(report.get("DeviceId").getAsString())) return report;
        }
        return null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; !condition.getAsBoolean() && waited < 200; waited++) {
            Thread.sleep(50);
        }
    }

    private static void push(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.setupService(GcmIntentService.class).onMessageReceived(new RemoteMessage(data));
    }
}
