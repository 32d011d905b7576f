package com.renratro.solutohome.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renratro.solutohome.BackendTestEnvironment;
import com.renratro.solutohome.R;
import com.renratro.solutohome.configuration.StoredPartnerThemeManager;
import com.renratro.solutohome.identity.HardwareIdProvider;
import com.google.gson.JsonObject;
import com.jakewharton.retrofit.Ok3Client;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit.RestAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceRegistrationJobsTest {
    private BackendTestEnvironment app;
    private DeviceRegistrationApi anonymousApi;
    private String deviceId;

    @Before
    public void setUp() throws Exception {
        app = new BackendTestEnvironment();
        deviceId = app.deviceIdProvider.get();
        anonymousApi = app.restAdapterBuilder.create()
                .setEndpoint(app.configurationSet.getString("deviceregistrationapi_baseurl"))
                .build().create(DeviceRegistrationApi.class);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void registrationPostsTheDeviceModel() throws Exception {
        registrar(anonymousApi).register().toBlocking().lastOrDefault(null);

        JsonObject device = app.backend.kept("devices/" + deviceId).getAsJsonObject();
        assertEquals("robolectric", device.get("model").getAsString());
        assertEquals("5.156.0", device.get("agentVersion").getAsString());
        assertEquals(DeviceRegistrationApiModel.DEVICE_TYPE_MOBILE, device.get("deviceType").getAsString());
    }

    @Test
    public void authenticatedRegistrationFallsBackToAnonymousOnFailure() throws Exception {
        app.cachedConfiguration.refresh("device_registration_authenticated", "true");
        OkHttpClient refused = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                throw new IOException("no token");
            }
        }).build();
        DeviceRegistrationApi authenticatedApi = new RestAdapter.Builder()
                .setEndpoint(app.configurationSet.getString("deviceregistrationapi_baseurl"))
                .setClient(new Ok3Client(refused)).build().create(DeviceRegistrationApi.class);

        registrar(authenticatedApi).register().toBlocking().lastOrDefault(null);

        assertNotNull(app.backend.kept("devices/" + deviceId));
    }

    @Test
    public void identificationCompletesWithTheStoredTokenAndDeviceId() throws Exception {
        registrar(anonymousApi).register().toBlocking().lastOrDefault(null);
        app.appStorage.put("identificationToken", "token-1");

        new DeviceIdentifier(anonymousApi, app.appStorage).completeIdentification().toBlocking().lastOrDefault(null);

        assertEquals("token-1", app.backend.kept("identifications/" + deviceId).getAsString());
    }

    @Test
    public void pushTokenUploadSendsTheStoredToken() throws Exception {
        app.appStorage.put("gcmRegId", "push-token-1");
        DeviceRegistrationUpdateApi updateApi = app.restAdapterBuilder.create()
                .setEndpoint(app.context.getResources().getString(R.string.deviceRegistrationUpdateListener_baseurl))
                .build().create(DeviceRegistrationUpdateApi.class);

        new PushNotificationIdUpdator(new PushNotificationIdUpdateModelCreator(app.appStorage), updateApi, app.appStorage,
                new com.renratro.solutohome.gcm.GcmRegistrar(app.appStorage, new GcmTokenProvider(app.context)),
                new GcmLifetimeSynchronizer(app.appStorage, app.configurationSet)).updateDevicePushNotificationId();

        JsonObject pushToken = app.awaitKept("pushTokens/" + deviceId).getAsJsonObject();
        assertEquals("push-token-1", pushToken.get("PushNotificationToken").getAsString());
        assertTrue(app.backend.exchanges().stream().allMatch(e -> e.status == 200));
    }

    private DeviceRegistrar registrar(DeviceRegistrationApi api) {
        DeviceRegistrationApiModelCreator modelCreator = new DeviceRegistrationApiModelCreator(app.context, app.appStorage,
                new HardwareIdProvider(app.deviceIdProvider, app.appStorage), new StoredPartnerThemeManager(app.context));
        return new DeviceRegistrar(modelCreator, () -> anonymousApi, () -> api, app.appStorage, app.configurationSet);
    }
}
