package com.renratro.screenshare.control;

import android.app.Instrumentation;
import android.content.Context;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

/**
 * Injects touches at screen coordinates. Must not be called on the main thread.
 */
public class TouchEventInjector {
    private final RemoteControlChecker mRemoteControlChecker;
    private final Instrumentation mInstrumentation = new Instrumentation();
    private long mDownTime;

    public TouchEventInjector(RemoteControlChecker remoteControlChecker, Context context) {
        mRemoteControlChecker = remoteControlChecker;
    }

    /**
     * @param action MotionEvent.ACTION_DOWN, ACTION_MOVE or ACTION_UP
     * @return false when injection is not available
     */
    public boolean inject(int action, int x, int y) {
        if (!mRemoteControlChecker.isAvailable()) return false;

        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownTime = now;
        }
        MotionEvent event = MotionEvent.obtain(mDownTime, now, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        try {
            mInstrumentation.sendPointerSync(event);
        } finally {
            event.recycle();
        }
        return true;
    }
}
