package com.renratro.solutohome.authentication;

import android.content.Context;

import com.renratro.authentication.AuthenticationPayloadModel;
import com.renratro.authentication.TokenOptions;
import com.renratro.authentication.interfaces.AuthenticationApi;
import com.renratro.authentication.interfaces.OAuthTokenStore;
import com.renratro.authentication.interfaces.PayloadStore;
import com.renratro.authentication.interfaces.RegistrationStore;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.DramelinRequestLogger;
import com.renratro.solutohome.util.MyDramelinHostNameSanitizer;
import com.renratro.solutohome.util.restAdapterWrappers.ApiClientHeadersRequestInterceptor;
import com.datatheorem.android.trustkit.TrustKit;
import com.google.gson.Gson;
import com.jakewharton.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import org.apache.oltu.oauth2.client.HttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;

/**
 * Binds the authentication library's interfaces to the app: stores kept in the app storage and in
 * memory, the file-based key pair, and pinned clients for key registration and token requests.
 */
public class AuthenticationModule {

    /**
     * The OAuth client for token requests, pinned for the host of the Red zone's token endpoint.
     */
    HttpClient provideHttpClient(TrustKit trustKit, ConfigurationSet configurationSet) {
        String host = MyDramelinHostNameSanitizer.getHostName(configurationSet.getString("oauth_red_endpoint"));
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(trustKit.getSSLSocketFactory(host), trustKit.getTrustManager(host))
                .build();
        return new OkHttpOAuthClient(okHttpClient);
    }

    PayloadStore provideAppStoragePayloadStore(Context context, AppStorage appStorage) {
        return new AppStoragePayloadStore(appStorage);
    }

    RegistrationStore provideRegistrationStore(AppStorageRegistrationStore appStorageRegistrationStore) {
        return appStorageRegistrationStore;
    }

    OAuthTokenStore provideOAuthTokenStore(InMemoryTokenStore inMemoryTokenStore) {
        return inMemoryTokenStore;
    }

    TokenOptions provideTokenOptions() {
        return new TokenOptions();
    }

    KeyStoreWrapper provideKeyStoreWrapper(KeyStoreWrapperFileBased keyStoreWrapperFileBased) {
        return keyStoreWrapperFileBased;
    }

    /**
     * The key registration client, on the configured "authenticationapi_baseurl" and pinned for
     * its host.
     */
    AuthenticationApi provideAuthenticationApi(ConfigurationSet configurationSet, DramelinErrorHandler errorHandler, TrustKit trustKit) {
        String baseUrl = configurationSet.getString("authenticationapi_baseurl");
        String host = MyDramelinHostNameSanitizer.getHostName(baseUrl);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(trustKit.getSSLSocketFactory(host), trustKit.getTrustManager(host))
                .build();
        Logger logger = LoggerFactory.getLogger(AuthenticationApi.class);

        return new RestAdapter.Builder()
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setLog(new DramelinRequestLogger(logger))
                .setEndpoint(baseUrl)
                .setRequestInterceptor(new ApiClientHeadersRequestInterceptor())
                .setClient(new Ok3Client(okHttpClient))
                .build()
                .create(AuthenticationApi.class);
    }

    /**
     * Keeps the sync keys as JSON under one app storage key.
     */
    static class AppStoragePayloadStore implements PayloadStore {
        private static final String PAYLOAD_KEY = "authenticationPayload";
        private final AppStorage mAppStorage;

        AppStoragePayloadStore(AppStorage appStorage) {
            mAppStorage = appStorage;
        }

        @Override
        public void setPayload(AuthenticationPayloadModel payloadModel) {
            mAppStorage.put(PAYLOAD_KEY, new Gson().toJson(payloadModel));
        }

        @Override
        public AuthenticationPayloadModel getPayload() {
            String json = mAppStorage.get(PAYLOAD_KEY, null);
            return json == null ? null : new Gson().fromJson(json, AuthenticationPayloadModel.class);
        }

        @Override
        public Boolean exist() {
            return mAppStorage.existsString(PAYLOAD_KEY);
        }
    }
}
