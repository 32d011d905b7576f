package com.renratro.screenshare.sessionsubscriptions;

import com.renratro.screenshare.RemoteConnection;
import com.renratro.screenshare.display.RotationProvider;
import com.renratro.screenshare.screencapture.Screenshot;
import com.renratro.screenshare.screencapture.ScreenshotsProvider;

import org.slf4j.Logger;

import rx.functions.Action1;

/**
 * Once connected, sends every capture of the screen until the session ends. A capture taken after
 * the screen turned is preceded by the new orientation.
 */
public class ScreenUpdateSubscription implements SessionSubscription {
    private final Logger mLogger;
    private final ScreenshotsProvider mScreenshotsProvider;
    private final RotationProvider mRotationProvider;

    public ScreenUpdateSubscription(Logger logger, ScreenshotsProvider screenshotsProvider, RotationProvider rotationProvider) {
        mLogger = logger;
        mScreenshotsProvider = screenshotsProvider;
        mRotationProvider = rotationProvider;
    }

    @Override
    public void subscribe(final RemoteConnection connection) {
        final int[] lastRotation = {mRotationProvider.GetCurrentDisplayRotation()};

        connection.onConnected().first().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mScreenshotsProvider.onScreenshot()
                        .takeUntil(connection.onDisconnect())
                        .subscribe(new Action1<Screenshot>() {
                            @Override
                            public void call(Screenshot screenshot) {
                                int rotation = mRotationProvider.GetCurrentDisplayRotation();
                                if (rotation != lastRotation[0]) {
                                    lastRotation[0] = rotation;
                                    connection.sendScreenOrientation(rotation);
                                }
                                connection.sendScreenUpdate(screenshot);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mLogger.error("Screen capture failed", throwable);
                                connection.close();
                            }
                        });
            }
        });
    }
}
