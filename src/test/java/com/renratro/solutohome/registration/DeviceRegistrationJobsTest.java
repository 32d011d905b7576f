package com.renratro.solutohome.registration;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.renratro.solutohome.BackendTestEnvironment;
import com.renratro.solutohome.configuration.StoredPartnerThemeManager;
import com.renratro.solutohome.identity.HardwareIdProvider;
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

    private DeviceRegistrar registrar(DeviceRegistrationApi api) {
        DeviceRegistrationApiModelCreator modelCreator = new DeviceRegistrationApiModelCreator(app.context, app.appStorage,
                new HardwareIdProvider(app.deviceIdProvider, app.appStorage), new StoredPartnerThemeManager(app.context));
        return new DeviceRegistrar(modelCreator, () -> anonymousApi, () -> api, app.appStorage, app.configurationSet);
    }
}
