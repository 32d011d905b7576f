package com.renratro.solutohome.registration.registrationIssue;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renratro.solutohome.BackendTestEnvironment;
import com.renratro.solutohome.configuration.StoredPartnerThemeManager;
import com.renratro.solutohome.di.modules.RestAdaptersModule;
import com.renratro.solutohome.di.modules.RestAdaptersModule_ProvideDeviceRegistrationIssueApiFactory;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceRegistrationIssueTest {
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
    public void registrationIssueIsReportedWithTheNumberAfterTheConfiguredWait() throws Exception {
        app.cachedConfiguration.refresh("registration_issue_timeout_milliseconds", "10");
        String deviceId = app.deviceIdProvider.get();

        new DeviceRegistrationIssueHandler(
                RestAdaptersModule_ProvideDeviceRegistrationIssueApiFactory.create(new RestAdaptersModule(),
                        () -> app.context, () -> app.restAdapterBuilder).get(),
                new DeviceRegistrationIssueModelCreator(app.context, app.deviceIdProvider, new StoredPartnerThemeManager(app.context)),
                app.configurationSet).sendRegistrationData("5550100");

        JsonObject issue = app.awaitKept("registrationIssues/" + deviceId).getAsJsonObject();
        // The backend keeps the body before it records the exchange.
        for (int i = 0; i < 500 && app.backend.exchanges().isEmpty(); i++) Thread.sleep(10);
        assertEquals("/api/v1/technicianView/registrationIssue", app.backend.exchanges().get(0).path);
        assertEquals("5550100", issue.get("Mdn").getAsString());
    }
}
