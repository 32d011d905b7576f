package com.renratro.solutohome.screenshare;

import android.os.Bundle;

import com.renratro.solutohome.gcm.GcmRequestHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A technician's screen share request by push ("startScreenShareNotification"): its "Data" is the
 * request JSON that SessionRequestParser reads.
 */
public class GcmScreenShareAccessHandler implements GcmRequestHandler {
    private static final Logger logger = LoggerFactory.getLogger(GcmScreenShareAccessHandler.class);

    private final ScreenShareRequestHandler mScreenShareRequestHandler;

    public GcmScreenShareAccessHandler(ScreenShareRequestHandler screenShareRequestHandler) {
        mScreenShareRequestHandler = screenShareRequestHandler;
    }

    @Override
    public void handleRequest(Bundle data) {
        try {
            SessionRequest sessionRequest = new SessionRequestParser().parse(data.getString("Data"));
            mScreenShareRequestHandler.startScreenShareActivity(sessionRequest, "Gcm");
        } catch (Exception ex) {
            logger.error("Cannot retrieve Screen Share request details from push data", ex);
        }
    }
}
