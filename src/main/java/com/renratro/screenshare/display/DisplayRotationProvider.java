package com.renratro.screenshare.display;

import android.content.Context;
import android.view.WindowManager;

public class DisplayRotationProvider implements RotationProvider {
    private final Context mContext;

    public DisplayRotationProvider(Context context) {
        mContext = context;
    }

    @Override
    public int GetCurrentDisplayRotation() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation();
    }
}
