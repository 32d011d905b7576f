package com.renratro.screenshare.sessionsubscriptions;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.permissions.DrawPermission;
import com.renratro.screenshare.RemoteConnection;
import com.renratro.screenshare.drawonscreen.DrawHandler;
import com.renratro.screenshare.messages.ClientMessageType;
import com.renratro.screenshare.messages.IntsMessage;

import org.slf4j.Logger;

import rx.functions.Action1;

/**
 * The technician's drawing on the screen: DrawState [1] turns it on when the draw permission is
 * held (asking for it otherwise), DrawState [0] turns it off; the answer is a DrawState frame.
 * Draw frames go to the DrawHandler while drawing is on.
 */
public class DrawOnScreenSubscription implements SessionSubscription {
    private final Logger mLogger;
    private final DrawHandler mDrawHandler;
    private final DrawPermission mDrawPermission;
    private final AnalyticsBuilder mAnalyticsBuilder;
    private volatile boolean mDrawing;

    public DrawOnScreenSubscription(Logger logger, DrawHandler drawHandler, DrawPermission drawPermission, AnalyticsBuilder analyticsBuilder) {
        mLogger = logger;
        mDrawHandler = drawHandler;
        mDrawPermission = drawPermission;
        mAnalyticsBuilder = analyticsBuilder.createScoped("DrawOnScreen");
    }

    @Override
    public void subscribe(final RemoteConnection connection) {
        connection.onMessage(IntsMessage.class, ClientMessageType.DrawState).subscribe(new Action1<IntsMessage>() {
            @Override
            public void call(IntsMessage message) {
                if (message.get(0) == 1) {
                    start(connection);
                } else {
                    stop(connection);
                }
            }
        });
        connection.onMessage(IntsMessage.class, ClientMessageType.Draw).subscribe(new Action1<IntsMessage>() {
            @Override
            public void call(IntsMessage message) {
                if (mDrawing) {
                    mDrawHandler.draw(message.get(0), message.get(1), message.get(2));
                }
            }
        });
        connection.onDisconnect().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mDrawing) {
                    mDrawing = false;
                    mDrawHandler.stop();
                }
            }
        });
    }

    private void start(final RemoteConnection connection) {
        mDrawPermission.onPermission().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean permitted) {
                if (permitted && !mDrawing) {
                    mDrawing = true;
                    mDrawHandler.start();
                    mAnalyticsBuilder.dispatch("Started");
                } else if (!permitted) {
                    mAnalyticsBuilder.dispatch("NotPermitted");
                }
                connection.sendDrawStateEvent(mDrawing);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mLogger.error("Draw permission request failed", throwable);
                connection.sendDrawStateEvent(mDrawing);
            }
        });
    }

    private void stop(RemoteConnection connection) {
        if (mDrawing) {
            mDrawing = false;
            mDrawHandler.stop();
            mAnalyticsBuilder.dispatch("Stopped");
        }
        connection.sendDrawStateEvent(false);
    }
}
