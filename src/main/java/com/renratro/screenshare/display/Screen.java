package com.renratro.screenshare.display;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class Screen {

    /**
     * The full size of the display in pixels, in its current rotation.
     */
    public static Point getResolution(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }
}
