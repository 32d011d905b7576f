package com.renratro.screenshare.messages;

/**
 * Frames the device sends to the technician's side.
 */
public enum ServerMessageType {
    /** [width, height, rotation] */
    Start(0),
    /** A JPEG image of the screen. */
    ScreenUpdate(1),
    /** [rotation] */
    Orientation(2),
    /** [1 or 0]: drawing on the screen is on or off. */
    DrawState(3),
    /** [1 or 0]: the technician has control or not. */
    ControlState(4);

    public final int value;

    ServerMessageType(int value) {
        this.value = value;
    }
}
