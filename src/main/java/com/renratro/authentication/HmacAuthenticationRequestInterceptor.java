/*
 * OkHttp interceptor that signs each outgoing request with HMAC-SHA256. The signed string joins,
 * with dots, the method, the encoded path and query, the body content type, the Base64 MD5 of the
 * body and the current epoch milliseconds. The request goes on with an Authorization header of the
 * form "HMAC <base64 signature>", and the same timestamp goes in X-ApiAuth-Date so the receiver
 * can rebuild the signed string.
 */
package com.renratro.authentication;

import com.nimbusds.jose.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class HmacAuthenticationRequestInterceptor implements Interceptor {

    private String secret;

    public HmacAuthenticationRequestInterceptor(String secret) {
        this.secret = secret;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Long epochMilliseconds = System.currentTimeMillis();
        String httpMethod = request.method();

        String path = request.url().encodedPath();
        String query = request.url().encodedQuery() == null ? "" : request.url().encodedQuery();

        // Path and query are joined with no '?' between them, so path /items with query id=5 gives
        // /itemsid=5.
        String pathQuery = path + query;

        // A missing body or content type gives an empty field, so the signed string always has
        // five dot-separated parts.
        String contentType =
                request.body() == null || request.body().contentType() == null ? "" : request.body().contentType().toString();

        String contentMD5 = "";

        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // The body is copied into an in-memory buffer so its bytes can be hashed; with no body
            // the MD5 field stays empty.
            request.body().writeTo(buffer);

            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] buf = buffer.readByteArray();
                byte[] digest = md.digest(buf);
                contentMD5 = Base64.encode(digest).toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e.getMessage(), e);
            }

        }

        String stringToSign = httpMethod + "." + pathQuery + "." + contentType + "." + contentMD5
                + "." + epochMilliseconds;

        Mac mac;
        try {
            mac = Mac.getInstance("HmacSHA256");
            // Both the key bytes here and the signed string bytes below use the platform default
            // charset.
            mac.init(new SecretKeySpec(secret.getBytes(), "HmacSHA256"));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IOException(e.getMessage(), e);
        }

        byte[] sig = mac.doFinal(stringToSign.getBytes());
        String sigString = Base64.encode(sig).toString();

        Request newRequest = request.newBuilder()
                .addHeader("Authorization", "HMAC " + sigString)
                .addHeader("X-ApiAuth-Date", epochMilliseconds.toString())
                .build();

        return chain.proceed(newRequest);
    }
}
