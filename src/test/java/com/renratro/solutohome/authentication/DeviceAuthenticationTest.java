package com.renratro.solutohome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.renratro.authentication.AuthenticationPayload;
import com.renratro.authentication.AuthenticationRegistrar;
import com.renratro.authentication.PasswordGenerator;
import com.renratro.authentication.PasswordOAuthTokenRetriever;
import com.renratro.authentication.interfaces.PayloadStore;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.DefaultConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.solutohome.R;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationProvider;
import com.renratro.solutohome.configuration.persistence.ConfigurationStorage;
import com.renratro.solutohome.configuration.providers.ResourceConfigurationProvider;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.identity.deviceId.RandomDeviceIdGenerator;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.SharedPrefStorage;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.restAdapterWrappers.InternetConnectivityChecker;
import com.datatheorem.android.trustkit.TrustKit;

import backend.BackendServer;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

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
    private AppStorage appStorage;
    private ConfigurationSet configurationSet;
    private TrustKit trustKit;
    private final AuthenticationModule module = new AuthenticationModule();

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, Paths.get("stubs/backend/configuration.json"));
        context = RuntimeEnvironment.getApplication();
        appStorage = new SharedPrefStorage(context);

        // The shipped defaults, with the server's locations moved to the test backend as a
        // configuration refresh would.
        CachedConfigurationProvider cachedConfiguration = new CachedConfigurationProvider(new ConfigurationStorage(context));
        configurationSet = new DefaultConfigurationSet(new ConfigurationGetter(
                Collections.<StaticConfigurationProvider>singletonList(new ResourceConfigurationProvider(context)),
                cachedConfiguration));
        Map<String, String> server = new HashMap<>();
        server.put("authenticationApi_baseUrl", backend.baseUrl() + "/");
        server.put("OAuth_Red_Endpoint", backend.baseUrl() + BackendServer.TOKEN_PATH);
        cachedConfiguration.refresh(server);

        try {
            trustKit = TrustKit.getInstance();
        } catch (IllegalStateException notYet) {
            trustKit = TrustKit.initializeWithNetworkSecurityConfiguration(context, R.xml.network_security_config);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void registersThePublicKeyThenGetsAndReusesAToken() throws Exception {
        PayloadStore payloadStore = module.provideAppStoragePayloadStore(context, appStorage);
        AppStorageRegistrationStore registrationStore = new AppStorageRegistrationStore(appStorage);
        DeviceIdProvider deviceIdProvider = new DeviceIdProvider(appStorage, new RandomDeviceIdGenerator());
        KeyStoreWrapper keyStore = module.provideKeyStoreWrapper(new KeyStoreWrapperFileBased(context));
        AuthenticationStatus status = new AuthenticationStatus(registrationStore);
        AuthenticationRegistrar registrar = new AuthenticationRegistrar(new AuthenticationPayload(payloadStore),
                module.provideAuthenticationApi(configurationSet, new DramelinErrorHandler(new InternetConnectivityChecker()), trustKit),
                module.provideRegistrationStore(registrationStore));
        PasswordOAuthTokenRetriever retriever = new PasswordOAuthTokenRetriever(new PasswordGenerator(),
                module.provideHttpClient(trustKit, configurationSet), new AuthenticationPayload(payloadStore),
                registrationStore, module.provideOAuthTokenStore(new InMemoryTokenStore()), module.provideTokenOptions());
        AuthenticationProxy proxy = new AuthenticationProxy(new OAuthTokenFetcher(configurationSet, retriever,
                new OAuthParamsFactory(configurationSet, deviceIdProvider, keyStore)), status);

        assertFalse(proxy.isRegistered());
        registrar.register(deviceIdProvider.get(), keyStore.getPublicKey());
        status.registrationChanged();

        assertTrue(proxy.onRegistrationStatusChanged().toBlocking().first());
        assertEquals(200, backend.exchanges().get(0).status);
        assertEquals("/api/v3/app/register/" + deviceIdProvider.get(), backend.exchanges().get(0).path);

        // The key pair is read back from the app's files by a new wrapper.
        KeyStoreWrapper reloaded = new KeyStoreWrapperFileBased(context);
        assertEquals(keyStore.getPublicKey(), reloaded.getPublicKey());

        String token = proxy.getAccessToken("Red").toBlocking().single();
        assertEquals(BackendServer.TOKEN_PATH, backend.exchanges().get(1).path);
        assertEquals(200, backend.exchanges().get(1).status);
        assertEquals(token, proxy.getAccessToken("Red").toBlocking().single());
        assertEquals(2, backend.exchanges().size());
    }
}
