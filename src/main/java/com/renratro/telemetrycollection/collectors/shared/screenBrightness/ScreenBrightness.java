package com.renratro.telemetrycollection.collectors.shared.screenBrightness;

import java.io.Serializable;

/**
 * The screen brightness properties for this device.
 */
public class ScreenBrightness implements Serializable {
    // public true if the screen is automatically adjusting
    // based on the surroundings.
    public boolean IsAutoBrightness;

    // The level of brightness that the screen is
    // set to.
    public int Brightness;
}
