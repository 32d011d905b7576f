package com.renratro.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.renratro.authentication.interfaces.AuthenticationApi;
import com.renratro.authentication.interfaces.OAuthTokenStore;
import com.renratro.authentication.interfaces.PayloadStore;
import com.renratro.authentication.interfaces.RegistrationStore;
import com.renratro.solutohome.account.AccountDetailsApi;
import com.renratro.solutohome.account.AccountRequestModel;

import backend.BackendServer;

import org.apache.oltu.oauth2.client.URLConnectionClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordOAuthTokenRetrieverTest {
    private BackendServer backend;
    private AuthenticationModelStores stores = new AuthenticationModelStores();

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0, Paths.get("stubs/backend/configuration.json"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void tokenNeedsTheRegisteredKeyAndOpensTheAuthenticatedAccountEndpoint() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair deviceKey = generator.generateKeyPair();
        AuthenticationPayload payload = new AuthenticationPayload(stores);
        AuthenticationApi authenticationApi = new RestAdapter.Builder().setEndpoint(backend.baseUrl()).build()
                .create(AuthenticationApi.class);
        new AuthenticationRegistrar(payload, authenticationApi, stores).register("device-1", deviceKey.getPublic());

        TokenOptions options = new TokenOptions();
        options.AlwaysRequestToken = true;
        PasswordOAuthTokenRetriever retriever = new PasswordOAuthTokenRetriever(new PasswordGenerator(),
                new URLConnectionClient(), payload, stores, stores, options);
        OAuthPasswordFlowParams params = new OAuthPasswordFlowParams();
        params.appId = "device-1";
        params.clientId = "app";
        params.clientSecret = "secret";
        params.scope = "account";
        params.oauthEndpoint = backend.baseUrl() + BackendServer.TOKEN_PATH;

        params.privateKey = generator.generateKeyPair().getPrivate();
        assertRefused(retriever, params);
        // The refusal moved the app's sync keys on while the server, unable to trust the assertion, held
        // its own: the next assertion, though signed right, is refused and brings the two back in step.
        params.privateKey = deviceKey.getPrivate();
        assertRefused(retriever, params);
        OAuthToken token = retriever.getOauthToken(params);
        assertNotNull(token.getAccessToken());

        AccountRequestModel account = new AccountRequestModel();
        account.DeviceId = "device-1";
        account.Mdn = "5550100";
        assertEquals(401, accountStatus("not-issued", account));
        assertEquals(200, accountStatus(token.getAccessToken(), account));
        assertEquals("5550100", backend.kept("accounts/device-1").getAsJsonObject().get("Mdn").getAsString());
    }

    private static void assertRefused(PasswordOAuthTokenRetriever retriever, OAuthPasswordFlowParams params) throws Exception {
        try {
            retriever.getOauthToken(params);
            fail("token issued");
        } catch (TokenRequestException expected) {
            assertEquals("Token request failed dues to 400 http status code", expected.getMessage());
        }
    }

    private int accountStatus(String bearer, AccountRequestModel account) {
        AccountDetailsApi api = new RestAdapter.Builder().setEndpoint(backend.baseUrl())
                .setRequestInterceptor(request -> request.addHeader("Authorization", "Bearer " + bearer))
                .build().create(AccountDetailsApi.class);
        try {
            api.getAccountAuthenticated(account).toBlocking().lastOrDefault(null);
            return 200;
        } catch (RetrofitError e) {
            return e.getResponse().getStatus();
        }
    }

    /** The app's stores are kept in app storage; here they are kept in memory. */
    private static class AuthenticationModelStores implements PayloadStore, RegistrationStore, OAuthTokenStore {
        private AuthenticationPayloadModel payload;
        private boolean registered;
        private final Map<OAuthPasswordFlowParams, OAuthToken> tokens = new HashMap<>();

        public void setPayload(AuthenticationPayloadModel payloadModel) { payload = payloadModel; }
        public AuthenticationPayloadModel getPayload() { return payload; }
        public Boolean exist() { return payload != null; }
        public boolean getIsRegistered() { return registered; }
        public void setIsRegistered(boolean isRegistered) { registered = isRegistered; }
        public void setToken(OAuthPasswordFlowParams params, OAuthToken token) { tokens.put(params, token); }
        public OAuthToken getToken(OAuthPasswordFlowParams params) { return tokens.get(params); }
        public void removeToken(OAuthPasswordFlowParams params) { tokens.remove(params); }
    }
}
