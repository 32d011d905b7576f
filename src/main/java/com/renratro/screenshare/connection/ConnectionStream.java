package com.renratro.screenshare.connection;

import com.renratro.screenshare.RemoteMessageReader;
import com.renratro.screenshare.RemoteMessageWriter;
import com.renratro.screenshare.messages.Message;
import com.renratro.screenshare.messages.ServerMessageType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

/**
 * The frames of a session over its relay socket: read through RemoteMessageReader, written through
 * RemoteMessageWriter. A failed write closes the socket, which ends the reading.
 */
public class ConnectionStream implements Closeable {
    private static final Logger logger = LoggerFactory.getLogger(ConnectionStream.class);

    private final Socket mSocket;
    private final BufferedInputStream mInput;
    private final RemoteMessageWriter mWriter;

    public ConnectionStream(Socket socket) throws IOException {
        mSocket = socket;
        mInput = new BufferedInputStream(socket.getInputStream());
        mWriter = new RemoteMessageWriter(new BufferedOutputStream(socket.getOutputStream()));
        mWriter.onError().subscribe(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logger.warn("Writing to the relay failed", throwable);
                close();
            }
        });
    }

    public rx.Observable<Message> read() {
        return RemoteMessageReader.read(mInput);
    }

    public void write(ServerMessageType messageType, int[] values) {
        ByteBuffer payload = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int value : values) {
            payload.putInt(value);
        }
        mWriter.writeMessage(messageType.value, payload);
    }

    public void writeImage(ServerMessageType messageType, ByteBuffer image) {
        mWriter.writeMessage(messageType.value, image);
    }

    @Override
    public void close() {
        try {
            mSocket.close();
        } catch (IOException e) {
            logger.debug("Closing the relay connection failed", e);
        }
    }
}
