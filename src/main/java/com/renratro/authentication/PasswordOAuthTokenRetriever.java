/*
 * Gets OAuth access tokens through the password grant: the username is the app id and the password
 * is a signed JWS of the current sync keys. getOauthToken first checks registration. Then, under a
 * lock shared by every instance, it reuses a stored token or builds, sends and stores a new
 * request. Each successful response, and each failure with HTTP 400, rotates the sync keys through
 * refreshPayload, so the next password is signed over the new pair.
 */
package com.renratro.authentication;

import com.renratro.authentication.interfaces.OAuthTokenStore;
import com.renratro.authentication.interfaces.RegistrationStore;
import com.nimbusds.jose.JOSEException;

import java.security.InvalidParameterException;

import org.apache.oltu.oauth2.client.HttpClient;
import org.apache.oltu.oauth2.client.OAuthClient;
import org.apache.oltu.oauth2.client.request.OAuthClientRequest;
import org.apache.oltu.oauth2.client.response.OAuthJSONAccessTokenResponse;
import org.apache.oltu.oauth2.common.exception.OAuthProblemException;
import org.apache.oltu.oauth2.common.exception.OAuthSystemException;
import org.apache.oltu.oauth2.common.message.types.GrantType;
import org.joda.time.Duration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PasswordOAuthTokenRetriever {

    private Logger mLogger = LoggerFactory.getLogger(PasswordOAuthTokenRetriever.class);

    private PasswordGenerator passwordGenerator;
    private HttpClient httpClient;
    private AuthenticationPayload authenticationPayload;
    private RegistrationStore registrationStore;
    private OAuthTokenStore oauthTokenStore;
    private TokenOptions tokenOptions;

    /**
     * Static, so the lock serializes token lookups and requests across all instances of this
     * class, not per object.
     */
    private static Object syncObject = new Object();

    /**
     * Provides OAuth Oauth password flow capabilities via modulus hash
     *
     * @param passwordGenerator
     * @param httpClient
     * @param authenticationPayload
     * @param registrationStore
     * @param oauthTokenStore
     * @param tokenOptions
     */
    public PasswordOAuthTokenRetriever(
            PasswordGenerator passwordGenerator,
            HttpClient httpClient,
            AuthenticationPayload authenticationPayload,
            RegistrationStore registrationStore,
            OAuthTokenStore oauthTokenStore,
            TokenOptions tokenOptions) {
        this.passwordGenerator = passwordGenerator;
        this.httpClient = httpClient;
        this.authenticationPayload = authenticationPayload;
        this.registrationStore = registrationStore;
        this.oauthTokenStore = oauthTokenStore;
        this.tokenOptions = tokenOptions;
    }

    public OAuthToken getOauthToken(OAuthPasswordFlowParams oAuthPasswordFlowParams) throws
            OAuthProblemException, OAuthSystemException, JOSEException, TokenRequestException {

        // Checked before taking the lock, so an unregistered client fails at once without touching
        // the token store.
        ThrowIfNotRegistered();

        synchronized (syncObject) {
            OAuthToken oauthToken = oauthTokenStore.getToken(oAuthPasswordFlowParams);
            if (oauthToken != null) {
                // reuse the stored token unless it expired or a new one is always requested
                if (!tokenOptions.AlwaysRequestToken && !oauthToken.expired()) {
                    return oauthToken;
                }
                // With AlwaysRequestToken set, a still-valid stored token is not removed here and
                // stays until setToken below is called for the same params.
                if (oauthToken.expired()) {
                    oauthTokenStore.removeToken(oAuthPasswordFlowParams);
                }
            }

            // The order matters: the password is signed over the current payload, and
            // executeTokenRequest then rotates that payload, so each new request signs the pair as
            // left by the previous one.
            String password = createPassword(oAuthPasswordFlowParams);
            OAuthClientRequest request = createOAuthRequest(oAuthPasswordFlowParams, password);
            oauthToken = executeTokenRequest(request);
            oauthTokenStore.setToken(oAuthPasswordFlowParams, oauthToken);

            return oauthToken;
        }
    }

    private void ThrowIfNotRegistered() throws TokenRequestException {
        if (!registrationStore.getIsRegistered()) {
            throw new TokenRequestException("Client registration was not completed");
        }
    }

    private String createPassword(OAuthPasswordFlowParams oAuthPasswordFlowParams)
            throws JOSEException, InvalidParameterException {

        AuthenticationPayloadModel payload = authenticationPayload.getPayload();

        // A missing payload is reported as InvalidParameterException, which is unchecked and so is
        // not a TokenRequestException.
        if (payload == null) {
            throw new InvalidParameterException("Payload is null");
        }

        return passwordGenerator.generate(payload, oAuthPasswordFlowParams.privateKey);
    }

    private OAuthClientRequest createOAuthRequest(OAuthPasswordFlowParams oAuthPasswordFlowParams, String password) throws
            OAuthSystemException {

        OAuthClientRequest.TokenRequestBuilder builder =
                new OAuthClientRequest.TokenRequestBuilder(oAuthPasswordFlowParams.oauthEndpoint);

        builder.setClientId(oAuthPasswordFlowParams.clientId);
        builder.setClientSecret(oAuthPasswordFlowParams.clientSecret);
        builder.setGrantType(GrantType.PASSWORD);
        builder.setUsername(oAuthPasswordFlowParams.appId);
        builder.setPassword(password);
        builder.setScope(oAuthPasswordFlowParams.scope);

        // The client credentials, grant type, username, password and scope go into a form-encoded
        // request body, not the query string.
        return builder.buildBodyMessage();
    }

    private OAuthToken executeTokenRequest(OAuthClientRequest request) throws
            TokenRequestException {
        try {
            OAuthClient client = new OAuthClient(httpClient);
            mLogger.debug("requesting access token");
            OAuthJSONAccessTokenResponse response = client.accessToken(request);
            mLogger.debug("acces token retrieved, refresh payload");
            try {
                // Rotation happens right after a successful response and before the token is
                // built; if it fails, the token just received is dropped and TokenRequestException
                // is thrown.
                authenticationPayload.refreshPayload();
            } catch (Exception e) {
                throw new TokenRequestException("Failed to refresh payload", e);
            }
            mLogger.debug("refresh payload completed");

            // expires_in is in seconds, so 3600 becomes a one-hour Duration.
            Duration expiresIn = Duration.standardSeconds(response.getExpiresIn());

            Duration tokenLifeTime = expiresIn;

            if (tokenOptions.ExpirationTimeProvider != null) {
                // An optional provider may replace the server lifetime, for example mapping 3600
                // seconds to 3300; without one the server value is used as is.
                tokenLifeTime = tokenOptions.ExpirationTimeProvider.get(expiresIn);
            }

            // The token type is always Bearer, whatever the response reports.
            return new OAuthToken(response.getAccessToken(), "Bearer", tokenLifeTime);
        } catch (OAuthProblemException e) {
            mLogger.debug("access token request failed", e);

            // Only a 400 status rotates the keys on failure; other problem responses leave them
            // unchanged, and both cases end in TokenRequestException.
            if (e.getResponseStatus() == 400) {
                mLogger.debug("access token request failed dues to 400 http status code, refresh payload");
                try {
                    authenticationPayload.refreshPayload();
                } catch (Exception ex) {
                    // If the rotation fails, this exception wraps the rotation error instead of
                    // the original 400 problem.
                    throw new TokenRequestException("Token request failed dues to 400 http status code, failed to refresh payload", ex);
                }
                mLogger.debug("refresh payload completed");
                throw new TokenRequestException("Token request failed dues to 400 http status code", e);
            }
            throw new TokenRequestException("Token request failed dues to invalid response", e);
        } catch (OAuthSystemException e) {
            // Transport or setup failures of the OAuth client are wrapped without rotating the
            // keys.
            throw new TokenRequestException("Token request failed dues to system error", e);
        }
    }
}
