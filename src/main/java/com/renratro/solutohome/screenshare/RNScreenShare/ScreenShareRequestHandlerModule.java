/*
 * Gives JS one call that starts a screen-share session from a JSON request string. The string is
 * parsed into a SessionRequest and handed to ScreenShareRequestHandler with the fixed trigger type
 * "Firebase". Any failure, whether from parsing or from the handler, is logged and swallowed, so
 * the JS caller gets no error or result.
 */
package com.renratro.solutohome.screenshare.RNScreenShare;

import com.renratro.solutohome.screenshare.ScreenShareRequestHandler;
import com.renratro.solutohome.screenshare.SessionRequest;
import com.renratro.solutohome.screenshare.SessionRequestParser;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScreenShareRequestHandlerModule extends ReactContextBaseJavaModule {

    private final static Logger logger = LoggerFactory.getLogger(ScreenShareRequestHandlerModule.class);

    private ScreenShareRequestHandler mScreenShareRequestHandler;

    /**
     * Every request from this module is reported to the handler with this trigger type.
     */
    private final String triggerType = "Firebase";

    public ScreenShareRequestHandlerModule(ReactApplicationContext reactContext, ScreenShareRequestHandler screenShareRequestHandler) {
        super(reactContext);
        mScreenShareRequestHandler = screenShareRequestHandler;
    }

    @Override
    public String getName() {
        return "ScreenShareRequestHandler";
    }

    @ReactMethod
    public void startScreenShareActivity(String request) {
        try {
            // A new parser is made on each call. A missing or mistyped field throws, so the
            // handler is never reached with a partly filled request.
            SessionRequest sessionRequest = new SessionRequestParser().parse(request);
            mScreenShareRequestHandler.startScreenShareActivity(sessionRequest, triggerType);

        } catch (Exception ex) {
            // This also catches exceptions thrown inside the handler, not only parse errors.
            logger.error("Cannot retrieve Screen Share request details from data", ex);
        }
    }
}
