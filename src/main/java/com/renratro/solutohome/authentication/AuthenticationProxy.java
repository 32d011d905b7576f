package com.renratro.solutohome.authentication;

import com.renratro.authentication.OAuthToken;
import com.renratro.solutohome.authentication.enums.OAuthTokenZone;

import rx.Observable;
import rx.functions.Func1;

/**
 * Bridge service "authentication": lets the screens ask for an access token and follow the
 * registration state.
 */
public class AuthenticationProxy {
    private final OAuthTokenFetcher mOAuthTokenFetcher;
    private final AuthenticationStatus mAuthenticationStatus;

    public AuthenticationProxy(OAuthTokenFetcher oAuthTokenFetcher, AuthenticationStatus authenticationStatus) {
        mOAuthTokenFetcher = oAuthTokenFetcher;
        mAuthenticationStatus = authenticationStatus;
    }

    /**
     * @param zone the token zone's name, e.g. "Red"
     * @return the access token
     */
    public Observable<String> getAccessToken(String zone) {
        return mOAuthTokenFetcher.fetch(OAuthTokenZone.valueOf(zone))
                .map(new Func1<OAuthToken, String>() {
                    @Override
                    public String call(OAuthToken oAuthToken) {
                        return oAuthToken.getAccessToken();
                    }
                });
    }

    public boolean isRegistered() {
        return mAuthenticationStatus.isRegistered();
    }

    public Observable<Boolean> onRegistrationStatusChanged() {
        return mAuthenticationStatus.onRegistrationStatusChanged();
    }
}
