/*
 * Registers a client once: it rejects a repeat attempt through the registration flag, converts the
 * RSA public key to a JWK, and sends it with the current sync keys to the API. It then rotates the
 * keys and sets the flag. The flag is set only after the API call and the rotation both succeed,
 * so a failure in either leaves the client unregistered and a later call can try again.
 */
package com.renratro.authentication;

import com.renratro.authentication.interfaces.AuthenticationApi;
import com.renratro.authentication.interfaces.RegistrationStore;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.RSAKey;

import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

public class AuthenticationRegistrar {

    private AuthenticationPayload authenticationPayload;
    private AuthenticationApi authenticationApi;
    private RegistrationStore registrationStore;

    public AuthenticationRegistrar(AuthenticationPayload authenticationPayload, AuthenticationApi authenticationApi, RegistrationStore registrationStore) {
        this.authenticationPayload = authenticationPayload;
        this.authenticationApi = authenticationApi;
        this.registrationStore = registrationStore;
    }

    public void register(String appId, PublicKey publicKey) throws Exception {

        if (registrationStore.getIsRegistered()) {
            throw new TokenRequestException("Client is already registered");
        }

        // The cast throws ClassCastException for any public key that is not an RSA key, before any
        // payload is created.
        RSAKey jwkPublicKey = new RSAKey.Builder((RSAPublicKey) publicKey)
                .build();

        AuthenticationPayloadModel payload = authenticationPayload.init();

        authenticationApi.register(appId, with(payload, jwkPublicKey));
        authenticationPayload.refreshPayload();

        registrationStore.setIsRegistered(true);
    }

    private RegistrationModel with(AuthenticationPayloadModel payload, JWK jwkPublicKey) {
        RegistrationModel model = new RegistrationModel();

        model.PublicKey = jwkPublicKey.toJSONString();
        model.OldSyncKey = payload.oldSyncKey;
        model.NewSyncKey = payload.newSyncKey;

        return model;
    }
}
