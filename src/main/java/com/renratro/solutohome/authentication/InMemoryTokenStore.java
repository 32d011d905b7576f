package com.renratro.solutohome.authentication;

import com.renratro.authentication.OAuthPasswordFlowParams;
import com.renratro.authentication.OAuthToken;
import com.renratro.authentication.interfaces.OAuthTokenStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps tokens in memory only, one per client (endpoint, client id, app id and scope), so params
 * built anew for the same client find the same token.
 */
public class InMemoryTokenStore implements OAuthTokenStore {

    private final Map<String, OAuthToken> mTokens = new HashMap<>();

    @Override
    public synchronized void setToken(OAuthPasswordFlowParams params, OAuthToken token) {
        mTokens.put(keyOf(params), token);
    }

    @Override
    public synchronized OAuthToken getToken(OAuthPasswordFlowParams params) {
        return mTokens.get(keyOf(params));
    }

    @Override
    public synchronized void removeToken(OAuthPasswordFlowParams params) {
        mTokens.remove(keyOf(params));
    }

    private static String keyOf(OAuthPasswordFlowParams params) {
        return params.oauthEndpoint + "|" + params.clientId + "|" + params.appId + "|" + params.scope;
    }
}
