package com.renratro.solutohome.authentication.enums;

/**
 * The OAuth token zones the app asks tokens for; each zone has its own client settings in the
 * configuration ("oauth_{zone}_endpoint", "_clientid", "_clientsecret", "_scope").
 */
public enum OAuthTokenZone {
    Red
}
