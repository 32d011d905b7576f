package com.renratro.solutohome.authentication;

import com.renratro.authentication.OAuthPasswordFlowParams;
import com.renratro.authentication.OAuthToken;
import com.renratro.authentication.PasswordOAuthTokenRetriever;
import com.renratro.authentication.interfaces.OAuthTokenStore;
import com.renratro.solutohome.audit.monitoring.MonitoringApi;
import com.renratro.solutohome.authentication.enums.OAuthTokenZone;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

/**
 * Makes an OkHttp client send a zone's bearer token with every request. When the server answers
 * 401 the token is dropped and the request is sent once more with a new one; a token that cannot
 * be had is reported to the monitoring service.
 */
public class RequestAuthorizationExtensions {
    private static final Logger logger = LoggerFactory.getLogger(RequestAuthorizationExtensions.class);

    private final PasswordOAuthTokenRetriever mPasswordOAuthTokenRetriever;
    private final OAuthParamsFactory mOAuthParamsFactory;
    private final OAuthTokenStore mOAuthTokenStore;
    private final MonitoringApi mMonitoringApi;

    public RequestAuthorizationExtensions(PasswordOAuthTokenRetriever passwordOAuthTokenRetriever, OAuthParamsFactory oAuthParamsFactory, OAuthTokenStore oAuthTokenStore, MonitoringApi monitoringApi) {
        mPasswordOAuthTokenRetriever = passwordOAuthTokenRetriever;
        mOAuthParamsFactory = oAuthParamsFactory;
        mOAuthTokenStore = oAuthTokenStore;
        mMonitoringApi = monitoringApi;
    }

    public OkHttpClient.Builder addAuthorization(OkHttpClient.Builder builder, final OAuthTokenZone zone) {
        return builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                OAuthPasswordFlowParams params = createParams(zone);
                Response response = chain.proceed(authorize(chain.request(), getToken(zone, params)));
                if (response.code() != 401) {
                    return response;
                }

                logger.info("request was not authorized, authenticating again");
                response.close();
                mOAuthTokenStore.removeToken(params);
                return chain.proceed(authorize(chain.request(), getToken(zone, params)));
            }
        });
    }

    private OAuthPasswordFlowParams createParams(OAuthTokenZone zone) throws IOException {
        try {
            return mOAuthParamsFactory.create(zone);
        } catch (Exception e) {
            throw new IOException("Failed to create the OAuth parameters of zone " + zone, e);
        }
    }

    private OAuthToken getToken(OAuthTokenZone zone, OAuthPasswordFlowParams params) throws IOException {
        try {
            return mPasswordOAuthTokenRetriever.getOauthToken(params);
        } catch (Exception e) {
            reportFailure(zone, params, e);
            throw new IOException("Failed to get an OAuth token for zone " + zone, e);
        }
    }

    private static Request authorize(Request request, OAuthToken token) {
        return request.newBuilder()
                .header("Authorization", token.getTokenType() + " " + token.getAccessToken())
                .build();
    }

    private void reportFailure(OAuthTokenZone zone, OAuthPasswordFlowParams params, Exception e) {
        Map<String, Object> status = new HashMap<>();
        status.put("DeviceId", params.appId);
        status.put("Zone", zone.name());
        status.put("IsAuthenticated", false);
        status.put("Error", e.getMessage());
        mMonitoringApi.reportAuthenticationStatus(status).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logger.warn("failed to report the authentication failure", throwable);
            }
        });
    }
}
