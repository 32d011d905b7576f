/*
 * Immutable access token whose expiry is set at construction to the current time plus the given
 * lifetime; expired is true once that instant has passed.
 */
package com.renratro.authentication;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class OAuthToken {
    public DateTime getExpiresAt() {
        return expiresAt;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    private final String accessToken;
    private final String tokenType;
    private final DateTime expiresAt;

    public OAuthToken(String accessToken, String tokenType, Duration tokenLifeTime) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiresAt = DateTime.now().plus(tokenLifeTime);
    }

    public boolean expired() {
        return expiresAt.isBeforeNow();
    }
}
