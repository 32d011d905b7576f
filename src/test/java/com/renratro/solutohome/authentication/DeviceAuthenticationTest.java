package com.renratro.solutohome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.renratro.authentication.AuthenticationPayload;
import com.renratro.authentication.AuthenticationRegistrar;
import com.renratro.authentication.OAuthToken;
import com.renratro.authentication.PasswordGenerator;
import com.renratro.authentication.PasswordOAuthTokenRetriever;
import com.renratro.authentication.interfaces.OAuthTokenStore;
import com.renratro.authentication.interfaces.PayloadStore;
import com.renratro.solutohome.BackendTestEnvironment;
import com.renratro.solutohome.account.AccountDetailsApi;
import com.renratro.solutohome.account.AccountRequestModel;
import com.renratro.solutohome.authentication.enums.OAuthTokenZone;
import com.renratro.solutohome.di.modules.RestAdaptersModule;
import com.renratro.solutohome.di.modules.RestAdaptersModule_ProvideAuthenticatedAccountDetailsApiFactory;
import com.renratro.solutohome.di.modules.RestAdaptersModule_ProvideMonitoringApiFactory;
import com.google.gson.JsonObject;

import backend.BackendServer;

import java.util.Collections;

import org.joda.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceAuthenticationTest {
    private BackendTestEnvironment app;
    private final AuthenticationModule module = new AuthenticationModule();
    private final RestAdaptersModule restAdaptersModule = new RestAdaptersModule();
    private AuthenticationStatus status;
    private AuthenticationRegistrar registrar;
    private KeyStoreWrapper keyStore;
    private OAuthTokenStore tokenStore;
    private PasswordOAuthTokenRetriever retriever;
    private OAuthParamsFactory paramsFactory;

    @Before
    public void setUp() throws Exception {
        app = new BackendTestEnvironment();
        // The token endpoint as the server's configuration names it, in its own key case.
        app.cachedConfiguration.refresh(Collections.singletonMap("OAuth_Red_Endpoint", app.backend.baseUrl() + BackendServer.TOKEN_PATH));

        PayloadStore payloadStore = module.provideAppStoragePayloadStore(app.context, app.appStorage);
        AppStorageRegistrationStore registrationStore = new AppStorageRegistrationStore(app.appStorage);
        keyStore = module.provideKeyStoreWrapper(new KeyStoreWrapperFileBased(app.context));
        status = new AuthenticationStatus(registrationStore);
        registrar = new AuthenticationRegistrar(new AuthenticationPayload(payloadStore),
                module.provideAuthenticationApi(app.configurationSet, app.errorHandler, app.trustKit),
                module.provideRegistrationStore(registrationStore));
        tokenStore = module.provideOAuthTokenStore(new InMemoryTokenStore());
        retriever = new PasswordOAuthTokenRetriever(new PasswordGenerator(),
                module.provideHttpClient(app.trustKit, app.configurationSet), new AuthenticationPayload(payloadStore),
                registrationStore, tokenStore, module.provideTokenOptions());
        paramsFactory = new OAuthParamsFactory(app.configurationSet, app.deviceIdProvider, keyStore);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void registersThePublicKeyThenGetsAndReusesAToken() throws Exception {
        AuthenticationProxy proxy = new AuthenticationProxy(new OAuthTokenFetcher(app.configurationSet, retriever, paramsFactory), status);

        assertFalse(proxy.isRegistered());
        registrar.register(app.deviceIdProvider.get(), keyStore.getPublicKey());
        status.registrationChanged();

        assertTrue(proxy.onRegistrationStatusChanged().toBlocking().first());
        assertEquals("/api/v3/app/register/" + app.deviceIdProvider.get(), app.backend.exchanges().get(0).path);
        assertEquals(200, app.backend.exchanges().get(0).status);
        // The key pair is read back from the app's files by a new wrapper.
        assertEquals(keyStore.getPublicKey(), new KeyStoreWrapperFileBased(app.context).getPublicKey());

        String token = proxy.getAccessToken("Red").toBlocking().single();
        assertEquals(BackendServer.TOKEN_PATH, app.backend.exchanges().get(1).path);
        assertEquals(200, app.backend.exchanges().get(1).status);
        assertEquals(token, proxy.getAccessToken("Red").toBlocking().single());
        assertEquals(2, app.backend.exchanges().size());
    }

    @Test
    public void accountDetailsGoWithABearerTokenAndARefusedTokenIsReplacedOnce() throws Exception {
        registrar.register(app.deviceIdProvider.get(), keyStore.getPublicKey());
        tokenStore.setToken(paramsFactory.create(OAuthTokenZone.Red), new OAuthToken("revoked", "Bearer", Duration.standardHours(1)));

        authenticatedAccountDetailsApi().getAccountAuthenticated(accountRequest()).toBlocking().lastOrDefault(null);

        assertEquals(401, app.backend.exchanges().get(1).status);
        assertEquals(BackendServer.TOKEN_PATH, app.backend.exchanges().get(2).path);
        assertEquals(200, app.backend.exchanges().get(3).status);
        JsonObject account = app.backend.kept("accounts/" + app.deviceIdProvider.get()).getAsJsonObject();
        assertEquals("5550100", account.get("Mdn").getAsString());
    }

    @Test
    public void aTokenThatCannotBeHadIsReportedToMonitoring() throws Exception {
        try {
            authenticatedAccountDetailsApi().getAccountAuthenticated(accountRequest()).toBlocking().lastOrDefault(null);
            fail("an unregistered device got a token");
        } catch (RuntimeException expected) {
        }

        JsonObject report = app.awaitKept("authenticationStatus").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(app.deviceIdProvider.get(), report.get("DeviceId").getAsString());
        assertFalse(report.get("IsAuthenticated").getAsBoolean());
        assertEquals(0, app.backend.exchanges().stream().filter(e -> e.path.equals("/api/v3/account")).count());
    }

    private AccountDetailsApi authenticatedAccountDetailsApi() {
        RequestAuthorizationExtensions extensions = new RequestAuthorizationExtensions(retriever, paramsFactory, tokenStore,
                RestAdaptersModule_ProvideMonitoringApiFactory.create(restAdaptersModule,
                        () -> app.configurationSet, () -> app.errorHandler, () -> app.trustKit).get());
        return RestAdaptersModule_ProvideAuthenticatedAccountDetailsApiFactory.create(restAdaptersModule,
                () -> app.context, () -> app.restAdapterBuilder, () -> app.configurationSet, () -> extensions,
                () -> app.errorHandler, () -> app.trustKit).get();
    }

    private AccountRequestModel accountRequest() {
        AccountRequestModel request = new AccountRequestModel();
        request.DeviceId = app.deviceIdProvider.get();
        request.Mdn = "5550100";
        request.Carrier = "robolectric";
        return request;
    }
}
