/*
 * Turns a blocking input stream into an endless Observable of Messages, reading one frame per
 * cycle on the io scheduler. Each frame is an 8-byte little-endian header holding the message type
 * and the payload length, followed by exactly that many payload bytes.
 */
package com.renratro.screenshare;

import com.renratro.screenshare.messages.Message;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RemoteMessageReader  {
    public static Observable<Message> read(final BufferedInputStream inputStream) {

        // repeat subscribes again after each read, so frames are read one after another until an
        // error ends the stream; end of stream inside readFully arrives as an EOFException error.
        return Observable.fromCallable(new Callable<Message>() {
            @Override
            public Message call() throws Exception {
                return readNextMessage(inputStream);
            }
        })
        .subscribeOn(Schedulers.io())
        .repeat(Schedulers.io());
    }

    private static Message readNextMessage(BufferedInputStream aInputStream) throws IOException {
        // Heap buffers (a direct buffer has no array), filled completely: a read may return part of a frame.
        DataInputStream input = new DataInputStream(aInputStream);
        ByteBuffer headerBuffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        input.readFully(headerBuffer.array());

        // For example, header bytes 02 00 00 00 10 00 00 00 give type 2 and a 16-byte payload.
        int messageType = headerBuffer.getInt();
        int dataLength = headerBuffer.getInt();
        // A negative length would make allocate throw; this check gives a clearer IOException
        // instead. A length of zero is valid and gives an empty payload.
        if (dataLength < 0){
            throw new IOException("Invalid message length: " + dataLength);
        }
        ByteBuffer dataBuffer = ByteBuffer.allocate(dataLength).order(ByteOrder.LITTLE_ENDIAN);

        input.readFully(dataBuffer.array());
        return new Message(messageType, dataBuffer);
    }
}
