/*
 * Settings for one password-grant token request, also passed as the lookup key to the token store.
 */
package com.renratro.authentication;

import java.security.PrivateKey;

public class OAuthPasswordFlowParams {

    public String appId;
    public String clientId;
    public String clientSecret;
    public String oauthEndpoint;
    public PrivateKey privateKey;
    public String scope;
}
