/*
 * Turns strings into encodings and digests for request building: Base64 of the raw bytes, and
 * lowercase hex SHA-256, SHA-512 and MD5 digests. Each digest method treats a null input as an
 * empty byte array. On a digest or charset failure it logs the exception and returns an empty
 * string instead of throwing.
 */
package ai.milera.sdk.gi.requesthandler;

import ai.milera.sdk.discovery.utils.SdkLogs;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class EncryptionUtil {
    private static final String TAG = "EUtil";
    private static final String SHA_256 = "SHA-256";
    private static final String SHA_512 = "SHA-512";
    private static final String MD5 = "MD5";


    /**
     * Encodes the bytes of value in the platform default charset, so value must not be null.
     * Base64.DEFAULT inserts line breaks, which is why the callers that embed the result strip
     * "\n" from it.
     */
    static String getBase64EncryptedValue(String value){
        byte[] data = value.getBytes();
        return Base64.encodeToString(data, 0, data.length, Base64.DEFAULT);
    }

    static String getSha256(String value){
        try {
            final MessageDigest digest = MessageDigest.getInstance(SHA_256);
            final byte[] hashbytes = digest.digest(
                    value == null ? new byte[0] : (value.getBytes("UTF-8")));
            final StringBuilder builder = new StringBuilder();
            for (byte b : hashbytes) {
                // Adding 0x100 always gives a three-digit hex string, so substring(1) keeps a
                // zero-padded two-digit byte. For example, byte 0x0a becomes "10a" and then "0a".
                builder.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return builder.toString();

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            SdkLogs.Companion.e( TAG, "encountered exception", e);
        }
        return "";
    }

     static String getSha512(String value){
        try {
            final MessageDigest digest = MessageDigest.getInstance(SHA_512);
            final byte[] hashbytes = digest.digest(
                    value == null ? new byte[0] : (value.getBytes("UTF-8")));
            final StringBuilder builder = new StringBuilder();
            for (byte b : hashbytes) {
                builder.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return builder.toString();

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            SdkLogs.Companion.e(TAG, "encountered exception", e);
        }
        return "";
    }

    static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s == null ? new byte[0] : s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Pads a one-digit hex value to two characters, so byte 0x05 appends "05" and each
                // of the 16 digest bytes adds exactly two characters, 32 in all.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            SdkLogs.Companion.e(TAG, "encountered exception", e);
        }
        return "";
    }
}
