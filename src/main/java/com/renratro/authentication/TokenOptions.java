/*
 * Token retrieval options: forcing a new request every time, and an optional mapping from the
 * server's lifetime to the stored one.
 */
package com.renratro.authentication;

import org.joda.time.Duration;

public class TokenOptions {
    public boolean AlwaysRequestToken = false;
    public ExpirationTimeProvider ExpirationTimeProvider = null;

    public interface ExpirationTimeProvider {
        Duration get(Duration expiresIn);
    }
}
