package com.renratro.screenshare.screencapture;

import rx.Observable;

/**
 * Captures of the screen while subscribed; capturing stops when the last subscriber leaves.
 */
public interface ScreenshotsProvider {
    Observable<Screenshot> onScreenshot();
}
