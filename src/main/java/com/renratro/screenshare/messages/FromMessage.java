package com.renratro.screenshare.messages;

/**
 * A typed view of a message. Implementations need a public no-argument constructor.
 */
public interface FromMessage {
    void fromMessage(Message message);
}
