/*
 * Sends outgoing messages over a buffered output stream from a single background thread, so writes
 * from any caller go out whole and in call order. Write failures are never thrown to the caller;
 * they are reported through onError.
 */
package com.renratro.screenshare;

import java.io.BufferedOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RemoteMessageWriter {
    final private BufferedOutputStream mOutput;
    private final ExecutorService mRemoteConnectionExecutor;
    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();

    public RemoteMessageWriter(BufferedOutputStream aOutput){
        mOutput = aOutput;
        mRemoteConnectionExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Returns at once. The payload is read later on the executor thread, so the caller must not
     * change the buffer after this call.
     */
    public void writeMessage(final int aMessageType, final ByteBuffer aPayload){

        mRemoteConnectionExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The header holds the type and then capacity(), each as a 4-byte
                    // little-endian int, the same layout RemoteMessageReader parses. array() sends
                    // the whole backing array, so the payload must be a heap buffer whose full
                    // capacity is the message.
                    mOutput.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(aMessageType).putInt(aPayload.capacity()).array());
                    mOutput.write(aPayload.array());
                    mOutput.flush();
                }
                catch (Throwable e){
                    // Errors are published rather than thrown, so the executor thread can still
                    // run later writes; a subscriber that joins after an error does not receive
                    // it.
                    errorSubject.onNext(e);
                }
            }
        });
    }

    public Observable<Throwable> onError(){
        return errorSubject;
    }

}
