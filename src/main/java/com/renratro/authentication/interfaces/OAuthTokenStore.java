/*
 * Stores OAuth tokens keyed by password-flow parameters, with calls to save, look up and remove
 * one.
 */
package com.renratro.authentication.interfaces;

import com.renratro.authentication.OAuthPasswordFlowParams;
import com.renratro.authentication.OAuthToken;

public interface OAuthTokenStore {
    void setToken(OAuthPasswordFlowParams params, OAuthToken token);

    OAuthToken getToken(OAuthPasswordFlowParams params);

    void removeToken(OAuthPasswordFlowParams params);
}
