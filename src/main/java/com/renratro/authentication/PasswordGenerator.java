/*
 * Builds the token-request password as a compact JWS: the sync-key model, turned to JSON by Gson,
 * signed with RS256 by the given private key. For RSA keys the header also carries a ModulusHash
 * parameter, the Base64URL form of the SHA-256 of the key modulus.
 */
package com.renratro.authentication;

import com.google.gson.Gson;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.JWSSigner;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.util.Base64URL;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;

public class PasswordGenerator {

    public String generate(AuthenticationPayloadModel payloadModel, PrivateKey privateKey) throws JOSEException {

        // The signer is resolved first, so an unsupported key fails before any hashing or header
        // work.
        JWSSigner signer = getSigner(privateKey);

        JWSHeader.Builder jwsHeaderBuilder = new JWSHeader.Builder(JWSAlgorithm.RS256);

        if (privateKey instanceof RSAPrivateKey) {
            RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) privateKey;
            final MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("SHA-256");

                // BigInteger.toByteArray gives two's-complement bytes, so a modulus whose top bit
                // is set gets a leading zero byte, and that byte is part of the hashed input.
                byte[] modulus = rsaPrivateKey.getModulus().toByteArray();

                digest.update(modulus);

                Base64URL modulusHash = Base64URL.encode(digest.digest());

                jwsHeaderBuilder.customParam("ModulusHash", modulusHash);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        JWSObject jwsObject = new JWSObject((new JWSHeader(jwsHeaderBuilder.build())), new Payload(new Gson().toJson(payloadModel)));

        jwsObject.sign(signer);

        return jwsObject.serialize();

    }

    private JWSSigner getSigner(PrivateKey privateKey) {
        String algorithm = privateKey.getAlgorithm();

        // Only keys reporting the algorithm "RSA" are accepted; any other algorithm throws
        // IllegalArgumentException.
        switch (algorithm) {
            case "RSA":
                return new RSASSASigner(privateKey);
            default:
               throw new IllegalArgumentException("Cannot generate password. JWSSigner was not defined for algorithm [" + privateKey.getAlgorithm() + "].");
        }
    }
}
