/*
 * Checked exception for registration and token-request failures, with an optional wrapped cause.
 */
package com.renratro.authentication;

public class TokenRequestException extends Exception {

    public TokenRequestException(String message) {
        super(message);
    }

    public TokenRequestException(String message, Exception e) {
        super(message, e);
    }
}
