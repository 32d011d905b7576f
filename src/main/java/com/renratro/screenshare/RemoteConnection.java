/*
 * Wraps a ConnectionStream as one shared stream of incoming Messages, with send helpers for screen
 * frames and state events. The constructor builds the read pipeline once, but reading starts only
 * when connect() connects the published observable. Subscribers therefore attach before connect to
 * see every message. Reading ends when close() signals mOnStopService, when a Disconnect message
 * arrives, or when the stream completes or fails. Every ending fires onDisconnect and closes the
 * stream. The send methods write straight to the stream and do not check isConnected.
 */
package com.renratro.screenshare;

import com.renratro.screenshare.connection.ConnectionStream;
import com.renratro.screenshare.encoding.IImageEncoder;
import com.renratro.screenshare.encoding.JpegEncoder;
import com.renratro.screenshare.messages.ClientMessageType;
import com.renratro.screenshare.messages.FromMessage;
import com.renratro.screenshare.messages.Message;
import com.renratro.screenshare.messages.ServerMessageType;
import com.renratro.screenshare.screencapture.Screenshot;

import java.io.Closeable;
import java.nio.ByteBuffer;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;
import rx.subjects.PublishSubject;

public class RemoteConnection implements Closeable{
    private final ConnectionStream mConnectionStream;
    private final ConnectableObservable<Message> mConnectableObservable;
    private Subscription mSubscription;
    /**
     * close() signals this subject; the first takeUntil stops reading on it, but only for a
     * pipeline that is already subscribed, since a PublishSubject keeps no past values.
     */
    private PublishSubject<Void> mOnStopService = PublishSubject.create();
    private PublishSubject<Void> mOnConnected = PublishSubject.create();
    private PublishSubject<Void> mOnDisconnected = PublishSubject.create();
    private IImageEncoder mImageEncoder = new JpegEncoder();

    public RemoteConnection(ConnectionStream connectionStream) {
        mConnectionStream = connectionStream;
        mConnectableObservable = mConnectionStream.read()
                .takeUntil(mOnStopService)
                .takeUntil(new Func1<Message, Boolean>() {
                    @Override
                    public Boolean call(Message message) {
                        return message.MessageType == ClientMessageType.Disconnect.value;
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        mOnDisconnected.onNext(null);
                        try {
                            mConnectionStream.close();
                        } catch (Throwable ignored){}
                    }
                })
                .publish();
    }

    public void setImageEncoder(IImageEncoder aEncoder){
        mImageEncoder = aEncoder;
    }

    /**
     * close() first ends any earlier subscription, so calling connect twice does not leave two
     * readers. onConnected fires only after reading has started.
     */
    public void connect(){
        close();
        mSubscription = mConnectableObservable.connect();
        mOnConnected.onNext(null);
    }

    public Observable<Void> onConnected(){
        return mOnConnected;
    }

    @Override
    public void close() {
        mOnStopService.onNext(null);
        if (isConnected()){
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * False before the first connect and after close, because close sets the subscription to null.
     */
    public boolean isConnected(){
        return mSubscription != null && !mSubscription.isUnsubscribed();
    }

    /**
     * Returns the shared published stream; subscribing to it does not start reading, only
     * connect() does.
     */
    public Observable<Message> onMessage(){
        return mConnectableObservable;
    }

    /**
     * onExceptionResumeNext turns an Exception from the pipeline into a plain completion for this
     * subscriber; Throwables that are not Exceptions still arrive as errors.
     */
    public Observable<Message> onMessage(final ClientMessageType aMessageType){
        return mConnectableObservable
                .filter(new Func1<Message, Boolean>() {
                    @Override
                    public Boolean call(Message message) {
                        return message.MessageType == aMessageType.value;
                    }
                })
                .onExceptionResumeNext(Observable.<Message>empty());
    }

    /**
     * Each matching message is decoded into a new T made with its no-argument constructor. If
     * construction or fromMessage throws, the error is dropped and null is emitted, so subscribers
     * must handle null items.
     */
    public <T extends FromMessage> Observable<T> onMessage(final Class<T> aMessageClass, final ClientMessageType aMessageType){
        return onMessage(aMessageType).map(new Func1<Message, T>() {
            @Override
            public T call(Message message) {
                try {
                    T result = aMessageClass.newInstance();
                    result.fromMessage(message);
                    return result;
                } catch (Throwable ignored) {
                }
                return null;
            }});
    }

    public void sendScreenUpdate(Screenshot aBitmap){
        // Encoding runs on the caller's thread; the encoder is JpegEncoder unless setImageEncoder
        // replaced it.
        ByteBuffer encodedBitmap = mImageEncoder.encode(aBitmap);
        mConnectionStream.writeImage(ServerMessageType.ScreenUpdate, encodedBitmap);
    }
    public void sendScreenOrientation(int aRotation){
        mConnectionStream.write(ServerMessageType.Orientation, new int[] { aRotation});
    }
    public void sendStartEvent(int width, int height, int rotation) {
        // The payload order is width, height, rotation; for example, a 1080x1920 screen at
        // rotation 0 sends {1080, 1920, 0}.
        mConnectionStream.write(ServerMessageType.Start, new int[] {width, height, rotation});
    }
    public void sendDrawStateEvent(boolean mode) {
        // Booleans are sent as ints: true is 1 and false is 0.
        mConnectionStream.write(ServerMessageType.DrawState, new int[] {mode ? 1 : 0});
    }
    public void sendControlStateEvent(boolean mode) {
        mConnectionStream.write(ServerMessageType.ControlState, new int[] {mode ? 1 : 0});
    }

    public Observable<Void> onDisconnect() { return mOnDisconnected;  }
}
