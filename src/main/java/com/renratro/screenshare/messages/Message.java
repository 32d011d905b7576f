package com.renratro.screenshare.messages;

import java.nio.ByteBuffer;

/**
 * One frame read from the relay: its type and its payload (little endian).
 */
public class Message {
    public final int MessageType;
    public final ByteBuffer Data;

    public Message(int messageType, ByteBuffer data) {
        MessageType = messageType;
        Data = data;
    }
}
