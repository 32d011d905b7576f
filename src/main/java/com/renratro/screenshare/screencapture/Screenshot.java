package com.renratro.screenshare.screencapture;

import android.graphics.Bitmap;

/**
 * One capture of the screen.
 */
public class Screenshot {
    private final Bitmap mBitmap;

    public Screenshot(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
