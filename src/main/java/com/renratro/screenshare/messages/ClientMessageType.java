package com.renratro.screenshare.messages;

/**
 * Frames the technician's side sends. Payloads are little-endian ints.
 */
public enum ClientMessageType {
    /** Ends the session. */
    Disconnect(0),
    /** [1 or 0]: start or stop drawing on the screen. */
    DrawState(1),
    /** [action, x, y]: a stroke point, see DrawHandler. */
    Draw(2),
    /** [1 or 0]: take or give back control of the screen. */
    ControlState(3),
    /** [action, x, y]: a touch, action as in MotionEvent. */
    Touch(4),
    /** [key code]: a key press. */
    Key(5);

    public final int value;

    ClientMessageType(int value) {
        this.value = value;
    }
}
