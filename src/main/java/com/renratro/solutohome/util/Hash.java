/*
 * Hex-encodes the MD5 digest of a string's bytes. Null or empty input is returned unchanged, and
 * an empty string is returned if MD5 is unavailable.
 */
package com.renratro.solutohome.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hash {

    private Hash() {
    }

    public static final String md5(final String s) {

        if (s != null && s.length() != 0) {

            final String MD5 = "MD5";

            try {

                // Create MD5 Hash
                MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
                // getBytes uses the platform default charset, so non-ASCII text can hash
                // differently under different charsets.
                digest.update(s.getBytes());
                byte messageDigest[] = digest.digest();

                // Create Hex String
                StringBuilder hexString = new StringBuilder();

                for (byte aMessageDigest : messageDigest) {

                    // Masking with 0xFF maps the signed byte to 0–255, so byte -1 becomes ff
                    // rather than ffffffff.
                    String h = Integer.toHexString(0xFF & aMessageDigest);

                    // Pads single-digit values, so 0x0a becomes 0a; each of the 16 digest bytes
                    // adds two characters, giving 32 in all.
                    while (h.length() < 2) {

                        h = "0" + h;
                    }

                    hexString.append(h);
                }

                return hexString.toString();

            } catch (NoSuchAlgorithmException e) {

                e.printStackTrace();
                return "";
            }
        } else {

            return s;
        }
    }
}
