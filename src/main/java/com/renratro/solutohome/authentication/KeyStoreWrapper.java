package com.renratro.solutohome.authentication;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * The device's RSA key pair: the public key is registered with the server, the private key signs
 * the token requests.
 */
public interface KeyStoreWrapper {
    PublicKey getPublicKey() throws Exception;

    PrivateKey getPrivateKey() throws Exception;

    /**
     * Drops the key pair; the next read creates a new one.
     */
    void reset();
}
