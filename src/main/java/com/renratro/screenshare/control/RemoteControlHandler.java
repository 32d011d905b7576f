package com.renratro.screenshare.control;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plays the technician's touches and keys on this device.
 */
public class RemoteControlHandler {
    private static final Logger logger = LoggerFactory.getLogger(RemoteControlHandler.class);

    private final InputInjector mInputInjector;

    public RemoteControlHandler(InputInjector inputInjector) {
        mInputInjector = inputInjector;
    }

    public void onTouch(int action, int x, int y) {
        try {
            if (!mInputInjector.injectTouch(action, x, y)) {
                logger.warn("Touch not injected: input injection is not available");
            }
        } catch (RuntimeException e) {
            logger.warn("Touch injection failed", e);
        }
    }

    public void onKey(int keyCode) {
        try {
            if (!mInputInjector.injectKey(keyCode)) {
                logger.warn("Key not injected: input injection is not available");
            }
        } catch (RuntimeException e) {
            logger.warn("Key injection failed", e);
        }
    }
}
