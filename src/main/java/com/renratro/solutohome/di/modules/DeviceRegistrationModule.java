/*
 * Builds the objects for device registration. Two Retrofit 1 clients for the device registration
 * service read one base URL from configuration and pin TLS for its host through TrustKit. The
 * authenticated client also gets OAuth authorization for the Red zone added to its OkHttp builder
 * before TLS is set, and both clients finish in one shared adapter setup. The update client
 * instead starts from an injected RestAdapterBuilder and takes its endpoint from an Android string
 * resource. The remaining methods construct their objects directly from their arguments, and each
 * call returns a new instance.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.R;
import com.renratro.solutohome.authentication.RequestAuthorizationExtensions;
import com.renratro.solutohome.authentication.enums.OAuthTokenZone;
import com.renratro.solutohome.gcm.GcmRegistrar;
import com.renratro.solutohome.getStarted.DeviceGetStartedApi;
import com.renratro.solutohome.getStarted.DeviceGetStartedHandler;
import com.renratro.solutohome.registration.ConnectivityChangeReceiverForRegistrationEnabler;
import com.renratro.solutohome.registration.DeviceIdentifier;
import com.renratro.solutohome.registration.DeviceRegistrar;
import com.renratro.solutohome.registration.DeviceRegistrationApi;
import com.renratro.solutohome.registration.DeviceRegistrationApiModelCreator;
import com.renratro.solutohome.registration.DeviceRegistrationUpdateApi;
import com.renratro.solutohome.registration.GcmTokenProvider;
import com.renratro.solutohome.registration.ReceiverEnabler;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.MyDramelinHostNameSanitizer;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.DramelinRequestLogger;
import com.renratro.solutohome.util.restAdapterWrappers.ApiClientHeadersRequestInterceptor;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilderExtensions;
import com.datatheorem.android.trustkit.TrustKit;
import com.jakewharton.retrofit.Ok3Client;

import dagger.Lazy;

import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;

public class DeviceRegistrationModule {

    /**
     * Unauthenticated client: the OkHttp client carries only TrustKit's socket factory and trust
     * manager for the base URL's host, with no authorization step.
     */
    DeviceRegistrationApi provideAnonymousDeviceRegistrationApi(ConfigurationSet configurationSet,
                                                                DramelinErrorHandler errorHandler,
                                                                TrustKit trustKit) {
        // Uses the same configuration key as the authenticated client, so both clients reach the
        // same server and differ only in authorization.
        String baseUrl = configurationSet.getString("deviceregistrationapi_baseurl");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(
                        trustKit.getSSLSocketFactory(MyDramelinHostNameSanitizer.getHostName(baseUrl)),
                        trustKit.getTrustManager(MyDramelinHostNameSanitizer.getHostName(baseUrl)))
                .build();

        return getDeviceRegistrationApi(errorHandler, okHttpClient, baseUrl);
    }

    DeviceRegistrationApi provideAuthenticatedDeviceRegistrationApi(ConfigurationSet configurationSet,
                                                                    RequestAuthorizationExtensions requestAuthorizationExtensions,
                                                                    DramelinErrorHandler errorHandler,
                                                                    TrustKit trustKit) {
        String baseUrl = configurationSet.getString("deviceregistrationapi_baseurl");

        // addAuthorization receives a fresh builder, and the builder it returns is the one
        // configured further. TLS pinning is therefore added on top of whatever it sets for the
        // Red token zone.
        OkHttpClient okHttpClient = requestAuthorizationExtensions.addAuthorization(
                new OkHttpClient.Builder(), OAuthTokenZone.Red)
                .sslSocketFactory(
                        trustKit.getSSLSocketFactory(MyDramelinHostNameSanitizer.getHostName(baseUrl)),
                        trustKit.getTrustManager(MyDramelinHostNameSanitizer.getHostName(baseUrl)))
                .build();

        return getDeviceRegistrationApi(errorHandler, okHttpClient, baseUrl);
    }

    /**
     * Shared by both registration clients: installs the error handler, BASIC request logging, the
     * endpoint, a new header interceptor and the OkHttp 3 client, then returns a proxy that
     * implements DeviceRegistrationApi.
     */
    private DeviceRegistrationApi getDeviceRegistrationApi(DramelinErrorHandler errorHandler,
                                                           OkHttpClient okHttpClient,
                                                           String baseUrl) {
        // The logger is named after the interface class, so anonymous and authenticated calls log
        // under the same name.
        Logger logger = LoggerFactory.getLogger(DeviceRegistrationApi.class);
        return new RestAdapter.Builder()
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setLog(new DramelinRequestLogger(logger))
                .setEndpoint(baseUrl)
                .setRequestInterceptor(new ApiClientHeadersRequestInterceptor())
                .setClient(new Ok3Client(okHttpClient))
                .build().create(DeviceRegistrationApi.class);
    }

    ReceiverEnabler provideReceiverEnabler() {
        return new ConnectivityChangeReceiverForRegistrationEnabler();
    }

    /**
     * setDefaultLogging gets the builder from create() together with this interface's logger. The
     * endpoint comes from the string resource deviceRegistrationUpdateListener_baseurl, so it
     * follows the app's resources rather than the configuration set.
     */
    DeviceRegistrationUpdateApi provideDeviceRegistrationUpdateApi(Context ctx, RestAdapterBuilder restAdapterBuilder) {
        Logger logger = LoggerFactory.getLogger(DeviceRegistrationUpdateApi.class);
        return RestAdapterBuilderExtensions.setDefaultLogging(restAdapterBuilder.create(),
                logger).setEndpoint(ctx.getResources().getString(R.string.deviceRegistrationUpdateListener_baseurl))
                .build().create(DeviceRegistrationUpdateApi.class);
    }

    GcmRegistrar provideGcmRegistrar(AppStorage appStorage,
                                     GcmTokenProvider gcmTokenProvider) {
        return new GcmRegistrar(appStorage, gcmTokenProvider);
    }

    /**
     * Both Lazy parameters have the type DeviceRegistrationApi, so only their position tells them
     * apart: the registrar factory passes the anonymous provider second and the authenticated one
     * third. Because they are Lazy, neither client is built until DeviceRegistrar first asks for
     * it.
     */
    DeviceRegistrar provideDeviceRegistrar(DeviceRegistrationApiModelCreator deviceRegistrationApiModelCreator,
                                           Lazy<DeviceRegistrationApi> anonymousDeviceRegistrationApi,
                                           Lazy<DeviceRegistrationApi> authenticatedDeviceRegistrationApi,
                                           AppStorage appStorage,
                                           ConfigurationSet configurationSet) {
        return new DeviceRegistrar(deviceRegistrationApiModelCreator,
                anonymousDeviceRegistrationApi,
                authenticatedDeviceRegistrationApi,
                appStorage,
                configurationSet);
    }

    DeviceIdentifier provideDeviceIdentifier(DeviceRegistrationApi deviceRegistrationApi,
                                             AppStorage appStorage) {
        return new DeviceIdentifier(deviceRegistrationApi, appStorage);
    }

    DeviceGetStartedHandler provideDeviceGetStartedHandler(AppStorage appStorage,
                                                     DeviceGetStartedApi deviceGetStartedApi,
                                                     DeviceRegistrationApiModelCreator deviceRegistrationApiModelCreator) {
        return new DeviceGetStartedHandler(appStorage, deviceGetStartedApi, deviceRegistrationApiModelCreator);
    }
}
