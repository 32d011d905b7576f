package com.renratro.solutohome.authentication;

import com.renratro.authentication.OAuthToken;
import com.renratro.authentication.PasswordOAuthTokenRetriever;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.authentication.enums.OAuthTokenZone;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Gets the access token of a zone (the cached one while it is valid) off the calling thread.
 */
public class OAuthTokenFetcher {
    private final ConfigurationSet mConfigurationSet;
    private final PasswordOAuthTokenRetriever mPasswordOAuthTokenRetriever;
    private final OAuthParamsFactory mOAuthParamsFactory;

    public OAuthTokenFetcher(ConfigurationSet configurationSet, PasswordOAuthTokenRetriever passwordOAuthTokenRetriever, OAuthParamsFactory oAuthParamsFactory) {
        mConfigurationSet = configurationSet;
        mPasswordOAuthTokenRetriever = passwordOAuthTokenRetriever;
        mOAuthParamsFactory = oAuthParamsFactory;
    }

    public Observable<OAuthToken> fetch(final OAuthTokenZone zone) {
        return Observable.fromCallable(new Callable<OAuthToken>() {
            @Override
            public OAuthToken call() throws Exception {
                return mPasswordOAuthTokenRetriever.getOauthToken(mOAuthParamsFactory.create(zone));
            }
        }).subscribeOn(Schedulers.io());
    }
}
