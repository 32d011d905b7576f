package com.renratro.solutohome.getStarted;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renratro.solutohome.BackendTestEnvironment;
import com.renratro.solutohome.configuration.StoredPartnerThemeManager;
import com.renratro.solutohome.di.modules.RestAdaptersModule;
import com.renratro.solutohome.di.modules.RestAdaptersModule_ProvideDeviceGetStartedApiFactory;
import com.renratro.solutohome.identity.HardwareIdProvider;
import com.renratro.solutohome.registration.DeviceRegistrationApiModelCreator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceGetStartedTest {
    private BackendTestEnvironment app;

    @Before
    public void setUp() throws Exception {
        app = new BackendTestEnvironment();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void getStartedSendsTheDeviceModelToTheEulaEndpoint() {
        String deviceId = app.deviceIdProvider.get();
        DeviceGetStartedHandler handler = new DeviceGetStartedHandler(app.appStorage,
                RestAdaptersModule_ProvideDeviceGetStartedApiFactory.create(new RestAdaptersModule(),
                        () -> app.context, () -> app.restAdapterBuilder).get(),
                new DeviceRegistrationApiModelCreator(app.context, app.appStorage,
                        new HardwareIdProvider(app.deviceIdProvider, app.appStorage), new StoredPartnerThemeManager(app.context)));

        handler.deviceGetStarted().toBlocking().lastOrDefault(null);

        assertEquals("/api/v1/deviceacceptedeula", app.backend.exchanges().get(0).path);
        assertEquals("robolectric", app.backend.kept("getStarted/" + deviceId).getAsJsonObject().get("model").getAsString());
    }
}
