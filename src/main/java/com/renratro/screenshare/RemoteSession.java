/*
 * Runs one screen-sharing session. start builds the connection stream from SessionSettings and
 * wraps it in a RemoteConnection. Each SessionSubscription then attaches its handlers, after which
 * start connects and sends the screen size and rotation. A disconnect, whether from the remote
 * side or from stop, runs the caller's completion action and releases the connection. Orientation
 * changes are sent only while the connection is live.
 */
package com.renratro.screenshare;

import android.graphics.Point;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.screenshare.connection.ConnectionStream;
import com.renratro.screenshare.connection.ConnectionStreamFactory;
import com.renratro.screenshare.display.RotationProvider;
import com.renratro.screenshare.encoding.JpegEncoder;
import com.renratro.screenshare.sessionsubscriptions.SessionSubscription;

import java.util.Date;

import rx.functions.Action0;
import rx.functions.Action1;

public class RemoteSession {

    private RemoteConnection mRemoteConnection;
    private final ConnectionStreamFactory mConnectionStreamFactory;
    private AnalyticsBuilder mAnalyticsBuilder;
    private RotationProvider mRotationProvider;
    private SessionSubscription[] mSessionSubscriptions;

    public RemoteSession(AnalyticsDispatcher analyticsDispatcher,
                         ConnectionStreamFactory connectionStreamFactory,
                         RotationProvider rotationProvider,
                         SessionSubscription[] sessionSubscriptions) {

        mAnalyticsBuilder = AnalyticsBuilder.from(analyticsDispatcher).createScoped("Session");
        mConnectionStreamFactory = connectionStreamFactory;
        mRotationProvider = rotationProvider;
        mSessionSubscriptions = sessionSubscriptions;
    }

    /**
     * If the stream or the connection cannot be created, doOnComplete still runs before the error
     * is thrown again, so the caller gets its completion callback on failure as well.
     */
    public void start(final Action0 doOnComplete, SessionSettings settings) throws Exception {

        ConnectionStream socketStream;
        try {
            socketStream = mConnectionStreamFactory.create(settings);
            mRemoteConnection = new RemoteConnection(socketStream);
        } catch (Throwable e) {
            doOnComplete.call();
            throw e;
        }
        mRemoteConnection.setImageEncoder(new JpegEncoder());

        // This is subscribed before connect so no disconnect signal is missed. stop() then sets
        // the field to null, so later calls to stop or notifyOrientationChanged do nothing.
        mRemoteConnection.onDisconnect().subscribe(new Action1<Void>() {
            @Override
            public void call(Void o) { doOnComplete.call(); stop(); }});

        // Handlers attach before connect so they see the first messages on the shared stream.
        for(SessionSubscription subscription : mSessionSubscriptions) {
            subscription.subscribe(mRemoteConnection);
        }
        mRemoteConnection.connect();

        mAnalyticsBuilder.withExtra("SessionStartTime", new Date()).dispatch("Start");

        int rotationMode = mRotationProvider.GetCurrentDisplayRotation();
        Point resolution = settings.ScreenResolution;
        // The start event carries the configured resolution and the rotation just read; for
        // example, a 720x1280 setting at rotation 1 sends {720, 1280, 1}.
        mRemoteConnection.sendStartEvent(resolution.x, resolution.y, rotationMode);
    }


    public void stop(){
        if (mRemoteConnection != null) {
            mRemoteConnection.close();
            mRemoteConnection = null;
        }
    }

    /**
     * The rotation is read every time, but it is sent only while a connection exists and its read
     * subscription is active.
     */
    public void notifyOrientationChanged(){
        int rotationMode = mRotationProvider.GetCurrentDisplayRotation();

        if (isConnected()){
            mRemoteConnection.sendScreenOrientation(rotationMode);
        }
    }

    private boolean isConnected() { return mRemoteConnection != null && mRemoteConnection.isConnected(); }
}
