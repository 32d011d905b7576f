package com.renratro.screenshare.control;

import android.app.Instrumentation;
import android.content.Context;

/**
 * Injects key presses (down and up). Must not be called on the main thread.
 */
public class KeyEventInjector {
    private final RemoteControlChecker mRemoteControlChecker;
    private final Instrumentation mInstrumentation = new Instrumentation();

    public KeyEventInjector(RemoteControlChecker remoteControlChecker, Context context) {
        mRemoteControlChecker = remoteControlChecker;
    }

    /**
     * @return false when injection is not available
     */
    public boolean inject(int keyCode) {
        if (!mRemoteControlChecker.isAvailable()) return false;
        mInstrumentation.sendKeyDownUpSync(keyCode);
        return true;
    }
}
