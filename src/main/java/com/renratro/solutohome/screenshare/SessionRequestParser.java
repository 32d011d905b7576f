/*
 * Turns a JSON request string into a SessionRequest using org.json. Every field is read with a
 * required getter, so a missing key or a mismatched type throws. parse therefore either returns a
 * fully filled request or throws, and it never returns a partial one.
 */
package com.renratro.solutohome.screenshare;

import com.renratro.solutohome.screenshare.cryptography.SignedRequest;

import org.json.JSONObject;

public class SessionRequestParser
{
    public SessionRequest parse(String requestJson) throws Exception
    {
        SessionRequest sessionRequest = new SessionRequest();

        JSONObject requestJsonObj = new JSONObject(requestJson);
        sessionRequest.relayHost = requestJsonObj.getString("relayHost");

        sessionRequest.signedRequest = new SignedRequest();
        JSONObject signedRequestJson = requestJsonObj.getJSONObject("signedRequest");
        sessionRequest.signedRequest.Signature = signedRequestJson.getString("Signature");

        // The payload arrives as a JSON string nested inside the signed request
        sessionRequest.signedRequest.Payload = new SessionSignedRequestPayload();
        // Payload is parsed a second time as its own JSON text, so an invalid inner document
        // throws here even when the outer JSON is valid.
        JSONObject signedRequestPayloadJson = new JSONObject(signedRequestJson.getString("Payload"));
        sessionRequest.signedRequest.Payload.SessionId = signedRequestPayloadJson.getString("SessionId");
        // ExpirationDate must be readable as a long; the parser does not check its value or
        // compare it with the current time.
        sessionRequest.signedRequest.Payload.ExpirationDate = signedRequestPayloadJson.getLong("ExpirationDate");
        sessionRequest.signedRequest.Payload.SerialNumber = signedRequestPayloadJson.getString("SerialNumber");
        sessionRequest.signedRequest.Payload.AndroidId = signedRequestPayloadJson.getString("AndroidId");
        sessionRequest.signedRequest.Payload.Mac = signedRequestPayloadJson.getString("Mac");
        // Trusted is copied as given; nothing in the parser acts on it.
        sessionRequest.signedRequest.Payload.Trusted = signedRequestPayloadJson.getBoolean("Trusted");

        return sessionRequest;
    }
}
