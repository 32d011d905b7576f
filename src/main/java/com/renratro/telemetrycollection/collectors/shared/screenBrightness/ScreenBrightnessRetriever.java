/*
 * Reads the system screen-brightness mode and level into a ScreenBrightness, and yields null
 * rather than a partly filled object if either setting read fails.
 */
package com.renratro.telemetrycollection.collectors.shared.screenBrightness;

import android.content.Context;
import android.provider.Settings;

public class ScreenBrightnessRetriever {
    public Context mContext;

    public ScreenBrightnessRetriever(Context context) {
        mContext = context;
    }

    public ScreenBrightness retrieve() {
        try {
            ScreenBrightness screenBrightness = new ScreenBrightness();
            int isAutoBrightness = Settings.System.getInt(
                mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE);
            // Mode value 1 is the automatic setting; any other value, such as 0 for manual, counts
            // as not automatic.
            screenBrightness.IsAutoBrightness = isAutoBrightness == 1;
            screenBrightness.Brightness = Settings.System.getInt(
                mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS);
            return screenBrightness;
        } catch (Exception e) {
            // Do nothing
        }
        return null;
    }
}
