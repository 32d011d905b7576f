package ai.milera.sdk.wixicore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import ai.milera.sdk.LocalNetwork;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WixiCoreTest {
    private LocalNetwork network;

    @Before
    public void setUp() throws Exception {
        network = new LocalNetwork();
    }

    @After
    public void tearDown() {
        network.close();
    }

    @Test
    public void enrollmentStoresTheClientIdTheBackendIssued() throws Exception {
        AtomicReference<String> clientId = new AtomicReference<>();
        AtomicReference<WixiCore.WixiEnrollmentStatus> status = new AtomicReference<>();
        Application app = RuntimeEnvironment.getApplication();

        new WixiCore().enroll(app, new WixiCore.EnrollmentCompleteCallbackWithStatus() {
            @Override
            public void onEnrollmentStatusChange(WixiCore.WixiEnrollmentStatus enrollmentStatus) {
                status.set(enrollmentStatus);
            }

            @Override
            public void onCliendIdFetchCompletion(String id) {
                clientId.set(id);
            }
        });
        LocalNetwork.awaitOnMain(() -> status.get() != null, 30);

        assertEquals(WixiCore.WixiEnrollmentStatus.SUCCESS, status.get());
        assertNotNull(network.backend.kept("sdk/enrollments/" + clientId.get()));
        // The partner of wixi_sdk.json defaults to the production environment, whose keys are bare.
        assertEquals(clientId.get(), app.getSharedPreferences("wixi_prefs", Context.MODE_PRIVATE).getString("clientId", null));
    }
}
