package com.renratro.screenshare.encoding;

import com.renratro.screenshare.screencapture.Screenshot;

import java.nio.ByteBuffer;

/**
 * Turns a screenshot into the bytes of a ScreenUpdate frame (a heap buffer exactly as long as the
 * image).
 */
public interface IImageEncoder {
    ByteBuffer encode(Screenshot screenshot);
}
