package com.renratro.screenshare.messages;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A message whose payload is a row of little-endian ints.
 */
public class IntsMessage implements FromMessage {
    public int[] Values = new int[0];

    @Override
    public void fromMessage(Message message) {
        ByteBuffer data = message.Data.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        data.rewind();
        Values = new int[data.remaining() / 4];
        for (int i = 0; i < Values.length; i++) {
            Values[i] = data.getInt();
        }
    }

    /**
     * The value at the index, or 0 when the message is shorter.
     */
    public int get(int index) {
        return index < Values.length ? Values[index] : 0;
    }
}
