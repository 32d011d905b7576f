/*
 * Holds the values a session starts with: its id, the relay host, and the screen resolution sent
 * in the start event.
 */
package com.renratro.screenshare;

import android.graphics.Point;

public class SessionSettings {
    public final String SessionId;
    public final String RelayHost;
    public final Point ScreenResolution;

    public SessionSettings(String aSessionId, String aRelayHost, Point aScreenResolution){
        SessionId = aSessionId;
        RelayHost = aRelayHost;
        ScreenResolution = aScreenResolution;
    }
}
