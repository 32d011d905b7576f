package com.renratro.solutohome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.renratro.authentication.AuthenticationPayload;
import com.renratro.authentication.AuthenticationRegistrar;
import com.renratro.authentication.OAuthToken;
import com.renratro.authentication.PasswordGenerator;
import com.renratro.authentication.PasswordOAuthTokenRetriever;
import com.renratro.authentication.interfaces.OAuthTokenStore;
import com.renratro.authentication.interfaces.PayloadStore;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.DefaultConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.solutohome.R;
import com.renratro.solutohome.authentication.enums.OAuthTokenZone;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationProvider;
import com.renratro.solutohome.configuration.persistence.ConfigurationStorage;
import com.renratro.solutohome.configuration.providers.ResourceConfigurationProvider;
import com.renratro.solutohome.di.modules.RestAdaptersModule;
import com.renratro.solutohome.di.modules.RestAdaptersModule_ProvideMonitoringApiFactory;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.identity.deviceId.RandomDeviceIdGenerator;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.SharedPrefStorage;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.restAdapterWrappers.InternetConnectivityChecker;
import com.datatheorem.android.trustkit.TrustKit;
import com.google.gson.JsonObject;

import backend.BackendServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.joda.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceAuthenticationTest {
    private BackendServer backend;
    private Context context;
    private ConfigurationSet configurationSet;
    private TrustKit trustKit;
    private final AuthenticationModule module = new AuthenticationModule();
    private AppStorageRegistrationStore registrationStore;
    private DeviceIdProvider deviceIdProvider;
    private KeyStoreWrapper keyStore;
    private AuthenticationStatus status;
    private AuthenticationRegistrar registrar;
    private OAuthTokenStore tokenStore;
    private PasswordOAuthTokenRetriever retriever;
    private OAuthParamsFactory paramsFactory;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, Paths.get("stubs/backend/configuration.json"));
        context = RuntimeEnvironment.getApplication();
        AppStorage appStorage = new SharedPrefStorage(context);

        // The shipped defaults, with the servers' locations moved to the test backend by a
        // configuration refresh (in the server's own key case).
        CachedConfigurationProvider cachedConfiguration = new CachedConfigurationProvider(new ConfigurationStorage(context));
        configurationSet = new DefaultConfigurationSet(new ConfigurationGetter(
                Collections.<StaticConfigurationProvider>singletonList(new ResourceConfigurationProvider(context)),
                cachedConfiguration));
        Map<String, String> server = new HashMap<>();
        server.put("authenticationApi_baseUrl", backend.baseUrl() + "/");
        server.put("monitorApi_baseUrl", backend.baseUrl() + "/");
        server.put("OAuth_Red_Endpoint", backend.baseUrl() + BackendServer.TOKEN_PATH);
        cachedConfiguration.refresh(server);

        try {
            trustKit = TrustKit.getInstance();
        } catch (IllegalStateException notYet) {
            trustKit = TrustKit.initializeWithNetworkSecurityConfiguration(context, R.xml.network_security_config);
        }

        PayloadStore payloadStore = module.provideAppStoragePayloadStore(context, appStorage);
        registrationStore = new AppStorageRegistrationStore(appStorage);
        deviceIdProvider = new DeviceIdProvider(appStorage, new RandomDeviceIdGenerator());
        keyStore = module.provideKeyStoreWrapper(new KeyStoreWrapperFileBased(context));
        status = new AuthenticationStatus(registrationStore);
        registrar = new AuthenticationRegistrar(new AuthenticationPayload(payloadStore),
                module.provideAuthenticationApi(configurationSet, errorHandler(), trustKit),
                module.provideRegistrationStore(registrationStore));
        tokenStore = module.provideOAuthTokenStore(new InMemoryTokenStore());
        retriever = new PasswordOAuthTokenRetriever(new PasswordGenerator(),
                module.provideHttpClient(trustKit, configurationSet), new AuthenticationPayload(payloadStore),
                registrationStore, tokenStore, module.provideTokenOptions());
        paramsFactory = new OAuthParamsFactory(configurationSet, deviceIdProvider, keyStore);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void registersThePublicKeyThenGetsAndReusesAToken() throws Exception {
        AuthenticationProxy proxy = new AuthenticationProxy(new OAuthTokenFetcher(configurationSet, retriever, paramsFactory), status);

        assertFalse(proxy.isRegistered());
        registrar.register(deviceIdProvider.get(), keyStore.getPublicKey());
        status.registrationChanged();

        assertTrue(proxy.onRegistrationStatusChanged().toBlocking().first());
        assertEquals("/api/v3/app/register/" + deviceIdProvider.get(), backend.exchanges().get(0).path);
        assertEquals(200, backend.exchanges().get(0).status);

        // The key pair is read back from the app's files by a new wrapper.
        assertEquals(keyStore.getPublicKey(), new KeyStoreWrapperFileBased(context).getPublicKey());

        String token = proxy.getAccessToken("Red").toBlocking().single();
        assertEquals(BackendServer.TOKEN_PATH, backend.exchanges().get(1).path);
        assertEquals(200, backend.exchanges().get(1).status);
        assertEquals(token, proxy.getAccessToken("Red").toBlocking().single());
        assertEquals(2, backend.exchanges().size());
    }

    @Test
    public void aRefusedTokenIsDroppedAndTheRequestSentOnceMoreWithANewOne() throws Exception {
        registrar.register(deviceIdProvider.get(), keyStore.getPublicKey());
        tokenStore.setToken(paramsFactory.create(OAuthTokenZone.Red), new OAuthToken("revoked", "Bearer", Duration.standardHours(1)));

        Response response = authorizedClient().newCall(accountRequest()).execute();

        assertEquals(200, response.code());
        assertEquals(401, backend.exchanges().get(1).status);
        assertEquals(BackendServer.TOKEN_PATH, backend.exchanges().get(2).path);
        assertEquals(200, backend.exchanges().get(3).status);
        assertNotNull(backend.kept("accounts/" + deviceIdProvider.get()));
    }

    @Test
    public void aTokenThatCannotBeHadIsReportedToMonitoring() throws Exception {
        try {
            authorizedClient().newCall(accountRequest()).execute();
            fail("an unregistered device got a token");
        } catch (IOException expected) {
        }

        // The report is sent in the background.
        for (int waited = 0; backend.kept("authenticationStatus") == null && waited < 100; waited++) {
            Thread.sleep(50);
        }
        JsonObject report = backend.kept("authenticationStatus").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(deviceIdProvider.get(), report.get("DeviceId").getAsString());
        assertFalse(report.get("IsAuthenticated").getAsBoolean());
        assertEquals(0, backend.exchanges().stream().filter(e -> e.path.equals("/api/v3/account")).count());
    }

    private OkHttpClient authorizedClient() {
        RequestAuthorizationExtensions extensions = new RequestAuthorizationExtensions(retriever, paramsFactory, tokenStore,
                RestAdaptersModule_ProvideMonitoringApiFactory.create(new RestAdaptersModule(),
                        () -> configurationSet, DeviceAuthenticationTest::errorHandler, () -> trustKit).get());
        return extensions.addAuthorization(new OkHttpClient.Builder(), OAuthTokenZone.Red).build();
    }

    private Request accountRequest() {
        String body = "{\"DeviceId\":\"" + deviceIdProvider.get() + "\",\"Mdn\":\"5550100\",\"Carrier\":\"robolectric\"}";
        return new Request.Builder().url(backend.baseUrl() + "/api/v3/account")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
    }

    private static DramelinErrorHandler errorHandler() {
        return new DramelinErrorHandler(new InternetConnectivityChecker());
    }
}
