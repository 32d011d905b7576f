package com.renratro.telemetrycollection.helpers;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hasher {

    /**
     * Single method to hash a string using SHA-256
     *
     * @param originalString The string to be hashed
     * @return The hashed value as a lowercase hex string
     */
    public String sha256(String originalString) {

        // If SHA-256 cannot be found, the exception is only printed and the next line throws
        // NullPointerException.
        MessageDigest mdEnc = null;
        try {
            mdEnc = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        mdEnc.reset();
        // getBytes() uses the platform default charset, so non-ASCII input can hash differently
        // across platforms.
        byte[] digest = mdEnc.digest(originalString.getBytes());

        //noinspection ConstantConditions
        return String.format("%0" + digest.length * 2 + "X", new BigInteger(1, digest)).toLowerCase();
    }
}
