/*
 * Checks an RSA signature over a session payload against a certificate's public key, and only if
 * the check passes does it turn that payload into a type the caller chooses, using Gson. The same
 * hand-built JSON string is both the signed bytes and the Gson input, so the check and the result
 * always cover the same text. A failed check throws a plain Exception and returns nothing.
 */
package com.renratro.solutohome.screenshare.cryptography;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.renratro.solutohome.screenshare.SessionSignedRequestPayload;
import com.google.gson.Gson;

import java.io.Serializable;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;

public class SignedRequest implements Serializable {
    private static final long serialVersionUID = 4239096603330932967L;
    public SessionSignedRequestPayload Payload;
    public String Signature;

    @SuppressLint("NewApi")
    public <T> T extract(Class<T> type, Certificate publicCert) throws Exception {

        PublicKey publicKey = publicCert.getPublicKey();
        // fully qualified because the field "Signature" hides the type name here
        Signature sign = java.security.Signature.getInstance("SHA1withRSA");

        // The signer must have signed exactly this UTF-8 string, with the same field order,
        // quoting and spacing, so any change to payloadToString makes every existing signature
        // fail.
        byte[] data = payloadToString(Payload).getBytes("UTF8");
        sign.initVerify(publicKey);
        sign.update(data);

        boolean verified = sign.verify(Base64.decode(Signature, Base64.DEFAULT));

        if (verified) {
            Gson gson = new Gson();
            return gson.fromJson(payloadToString(Payload), type);
        } else {
            throw new Exception();
        }
    }

    private String payloadToString(SessionSignedRequestPayload payload) {
        return "{\"SessionId\":\"" + payload.SessionId + "\",\"ExpirationDate\":" + payload.ExpirationDate + ",\"SerialNumber\":\"" + payload.SerialNumber + "\",\"AndroidId\":\"" + payload.AndroidId + "\",\"Mac\":\"" +
                payload.Mac + "\",\"Trusted\":" + payload.Trusted + "}";
    }
}
