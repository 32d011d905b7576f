package com.renratro.screenshare.sessionsubscriptions;

import com.renratro.screenshare.RemoteConnection;
import com.renratro.screenshare.control.RemoteControlHandler;
import com.renratro.screenshare.messages.ClientMessageType;
import com.renratro.screenshare.messages.IntsMessage;
import com.renratro.screenshare.permissions.ControlPermission;

import org.slf4j.Logger;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * The technician's control of the screen: ControlState [1] takes it when the control permission is
 * held, ControlState [0] gives it back; the answer is a ControlState frame. Touch and Key frames
 * go to the RemoteControlHandler while control is on.
 */
public class ScreenControlSubscription implements SessionSubscription {
    private final Logger mLogger;
    private final ControlPermission mControlPermission;
    private final RemoteControlHandler mRemoteControlHandler;
    private final PublishSubject<Void> mOnEnabled = PublishSubject.create();
    private volatile boolean mEnabled;

    public ScreenControlSubscription(Logger logger, ControlPermission controlPermission, RemoteControlHandler remoteControlHandler) {
        mLogger = logger;
        mControlPermission = controlPermission;
        mRemoteControlHandler = remoteControlHandler;
    }

    /**
     * Emits each time the technician takes control.
     */
    public Observable<Void> onEnabled() {
        return mOnEnabled;
    }

    @Override
    public void subscribe(final RemoteConnection connection) {
        connection.onMessage(IntsMessage.class, ClientMessageType.ControlState).subscribe(new Action1<IntsMessage>() {
            @Override
            public void call(IntsMessage message) {
                if (message.get(0) == 1) {
                    enable(connection);
                } else {
                    mEnabled = false;
                    connection.sendControlStateEvent(false);
                }
            }
        });
        connection.onMessage(IntsMessage.class, ClientMessageType.Touch).subscribe(new Action1<IntsMessage>() {
            @Override
            public void call(IntsMessage message) {
                if (mEnabled) {
                    mRemoteControlHandler.onTouch(message.get(0), message.get(1), message.get(2));
                }
            }
        });
        connection.onMessage(IntsMessage.class, ClientMessageType.Key).subscribe(new Action1<IntsMessage>() {
            @Override
            public void call(IntsMessage message) {
                if (mEnabled) {
                    mRemoteControlHandler.onKey(message.get(0));
                }
            }
        });
    }

    private void enable(final RemoteConnection connection) {
        mControlPermission.onPermission().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean permitted) {
                boolean wasEnabled = mEnabled;
                mEnabled = permitted;
                connection.sendControlStateEvent(permitted);
                if (permitted && !wasEnabled) {
                    mOnEnabled.onNext(null);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mLogger.error("Control permission request failed", throwable);
                connection.sendControlStateEvent(false);
            }
        });
    }
}
