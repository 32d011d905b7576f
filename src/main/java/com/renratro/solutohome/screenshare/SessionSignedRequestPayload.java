package com.renratro.solutohome.screenshare;

/**
 * Plain holder for the payload fields that SessionRequestParser fills from JSON.
 */
public class SessionSignedRequestPayload
{
    public String SessionId;
    public long ExpirationDate;
    public String SerialNumber;
    public String AndroidId;
    public String Mac;
    public boolean Trusted;
}
