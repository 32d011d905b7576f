/*
 * Registration request body: the public key as JWK JSON plus both sync keys.
 */
package com.renratro.authentication;

public class RegistrationModel {

    public String PublicKey;
    public Long OldSyncKey;
    public Long NewSyncKey;
}
