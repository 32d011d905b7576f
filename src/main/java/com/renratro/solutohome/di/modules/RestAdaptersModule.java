/*
 * Builds Retrofit 1 REST clients, and each provide method returns a proxy for one API interface.
 * The monitoring and account-details methods build an OkHttp 3 client with TrustKit certificate
 * pinning for the endpoint's host and wrap it in Ok3Client. They then configure a RestAdapter with
 * the shared error handler, BASIC logging through DramelinRequestLogger and
 * ApiClientHeadersRequestInterceptor; the two account variants share this last step through
 * getAccountDetailsApi. The other four methods start from the injected RestAdapterBuilder, add
 * default logging and set only the endpoint. The monitoring base URL comes from the
 * ConfigurationSet, and every other base URL comes from string resources.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.R;
import com.renratro.solutohome.account.AccountDetailsApi;
import com.renratro.solutohome.audit.monitoring.MonitoringApi;
import com.renratro.solutohome.authentication.RequestAuthorizationExtensions;
import com.renratro.solutohome.authentication.enums.OAuthTokenZone;
import com.renratro.solutohome.conversation.ConversationHistoryApi;
import com.renratro.solutohome.friendlyName.FriendlyNameApi;
import com.renratro.solutohome.getStarted.DeviceGetStartedApi;
import com.renratro.solutohome.registration.registrationIssue.DeviceRegistrationIssueApi;
import com.renratro.solutohome.util.MyDramelinHostNameSanitizer;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.DramelinRequestLogger;
import com.renratro.solutohome.util.restAdapterWrappers.ApiClientHeadersRequestInterceptor;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilderExtensions;
import com.datatheorem.android.trustkit.TrustKit;
import com.jakewharton.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;

public class RestAdaptersModule {
    MonitoringApi provideMonitoringApi(ConfigurationSet configuration, DramelinErrorHandler errorHandler, TrustKit trustKit){
        // The same host name, extracted by MyDramelinHostNameSanitizer, is passed to both
        // getSSLSocketFactory and getTrustManager, so the socket factory and the trust manager
        // enforce the pin policy for that one host.
        String baseUrl = configuration.getString("monitorapi_baseurl");
        // Pin the certificate of the monitoring host via TrustKit
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(trustKit.getSSLSocketFactory(MyDramelinHostNameSanitizer.getHostName(baseUrl)), trustKit.getTrustManager(MyDramelinHostNameSanitizer.getHostName(baseUrl)))
                .build();
        // The logger is named after MonitoringApi, so its request lines can be told apart from
        // those of the other APIs.
        Logger logger = LoggerFactory.getLogger(MonitoringApi.class);

        // Retrofit's create returns a dynamic proxy implementing MonitoringApi. Every call on it
        // goes through the error handler, logger, header interceptor and pinned client set here.
        return new RestAdapter.Builder()
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setLog(new DramelinRequestLogger(logger))
                .setEndpoint(baseUrl)
                .setRequestInterceptor(new ApiClientHeadersRequestInterceptor())
                .setClient(new Ok3Client(okHttpClient))
                .build()
                .create(MonitoringApi.class);
    }

    /**
     * Works like the anonymous variant, except that a new OkHttp builder first passes through
     * addAuthorization with the Red token zone. Pinning is then added to the builder that
     * addAuthorization returns, so the finished client carries both the authorization and the pin.
     */
    AccountDetailsApi provideAuthenticatedAccountDetailsApi(Context ctx, RestAdapterBuilder builder, ConfigurationSet configuration, RequestAuthorizationExtensions requestAuthorization, DramelinErrorHandler errorHandler, TrustKit trustKit) {
        // The base URL comes from the accountproxyapi_baseurl string resource, the same one the
        // anonymous variant reads, so both clients reach the same host under the same pin.
        String baseurl = ctx.getResources().getString(R.string.accountproxyapi_baseurl);
        return getAccountDetailsApi(ctx, configuration, errorHandler, requestAuthorization
                .addAuthorization(new OkHttpClient.Builder(), OAuthTokenZone.Red)
                .sslSocketFactory(trustKit.getSSLSocketFactory(MyDramelinHostNameSanitizer.getHostName(baseurl)), trustKit.getTrustManager(MyDramelinHostNameSanitizer.getHostName(baseurl)))
                .build(), baseurl);
    }

    /**
     * Gives a pinned client with no authorization step, for calls made without a Red-zone token.
     */
    AccountDetailsApi provideAnonymousAccountDetailsApi(Context ctx, RestAdapterBuilder builder, ConfigurationSet configuration, RequestAuthorizationExtensions requestAuthorization, DramelinErrorHandler errorHandler, TrustKit trustKit) {
        String baseurl = ctx.getResources().getString(R.string.accountproxyapi_baseurl);
        return getAccountDetailsApi(ctx, configuration, errorHandler, new OkHttpClient.Builder()
                .sslSocketFactory(trustKit.getSSLSocketFactory(MyDramelinHostNameSanitizer.getHostName(baseurl)), trustKit.getTrustManager(MyDramelinHostNameSanitizer.getHostName(baseurl)))
                .build(), baseurl);
    }

    /**
     * Shared final step of both account providers. It takes an already built OkHttpClient and the
     * base URL and wraps them in a RestAdapter with the same error handler, BASIC log level,
     * logger and header interceptor as the monitoring client.
     */
    private AccountDetailsApi getAccountDetailsApi(Context ctx, ConfigurationSet configuration, DramelinErrorHandler errorHandler, OkHttpClient okHttpClient, String baseurl ) {
        Logger logger = LoggerFactory.getLogger(AccountDetailsApi.class);

        return new RestAdapter.Builder()
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setLog(new DramelinRequestLogger(logger))
                .setEndpoint(baseurl)
                .setRequestInterceptor(new ApiClientHeadersRequestInterceptor())
                .setClient(new Ok3Client(okHttpClient))
                .build()
                .create(AccountDetailsApi.class);
    }

    /**
     * Unlike the pinned clients above, this method and the three after it set no error handler,
     * interceptor or client themselves; those depend on what builder.create() returns. Only
     * default logging and the endpoint from the deviceregistrationapi_baseurl resource are added
     * here.
     */
    DeviceGetStartedApi provideDeviceGetStartedApi(Context ctx, RestAdapterBuilder builder) {
        Logger logger = LoggerFactory.getLogger(DeviceGetStartedApi.class);

        return RestAdapterBuilderExtensions.setDefaultLogging(builder.create(), logger)
                .setEndpoint(ctx.getResources().getString(R.string.deviceregistrationapi_baseurl)).build()
                .create(DeviceGetStartedApi.class);
    }

    /**
     * The endpoint is read from the technicianviewconnectapi_baseurl string resource.
     */
    DeviceRegistrationIssueApi provideDeviceRegistrationIssueApi(Context ctx, RestAdapterBuilder builder) {
        Logger logger = LoggerFactory.getLogger(DeviceRegistrationIssueApi.class);

        return RestAdapterBuilderExtensions.setDefaultLogging(builder.create(), logger)
                .setEndpoint(ctx.getResources().getString(R.string.technicianviewconnectapi_baseurl)).build()
                .create(DeviceRegistrationIssueApi.class);
    }

    /**
     * The endpoint is read from the conversation_api_baseurl string resource, and logs are named
     * after ConversationHistoryApi.
     */
    ConversationHistoryApi provideConversationHistoryApi(Context ctx, RestAdapterBuilder builder) {
        Logger logger = LoggerFactory.getLogger(ConversationHistoryApi.class);

        return RestAdapterBuilderExtensions.setDefaultLogging(builder.create(), logger)
                .setEndpoint(ctx.getResources().getString(R.string.conversation_api_baseurl)).build()
                .create(ConversationHistoryApi.class);
    }

    /**
     * The endpoint is read from the deviceapi_baseurl string resource.
     */
    FriendlyNameApi provideFriendlyNameApi(Context context, RestAdapterBuilder builder) {
        Logger logger = LoggerFactory.getLogger(FriendlyNameApi.class);

        return RestAdapterBuilderExtensions.setDefaultLogging(builder.create(), logger)
                .setEndpoint(context.getResources().getString(R.string.deviceapi_baseurl))
                .build()
                .create(FriendlyNameApi.class);
    }

}
