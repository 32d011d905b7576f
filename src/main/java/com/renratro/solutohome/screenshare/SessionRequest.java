/*
 * Holds one parsed screen-share request: the relay host plus its signed request.
 */
package com.renratro.solutohome.screenshare;

import com.renratro.solutohome.screenshare.cryptography.SignedRequest;

public class SessionRequest
{
    public String relayHost;
    public SignedRequest signedRequest;
}
