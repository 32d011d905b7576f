package com.renratro.screenshare.encoding;

import android.graphics.Bitmap;

import com.renratro.screenshare.screencapture.Screenshot;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class JpegEncoder implements IImageEncoder {
    private static final int QUALITY = 60;

    @Override
    public ByteBuffer encode(Screenshot screenshot) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        screenshot.getBitmap().compress(Bitmap.CompressFormat.JPEG, QUALITY, jpeg);
        return ByteBuffer.wrap(jpeg.toByteArray());
    }
}
