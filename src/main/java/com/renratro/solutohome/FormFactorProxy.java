package com.renratro.solutohome;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The device's form factor for JavaScript (bridge service "formFactor").
 */
public class FormFactorProxy {

    private final Context mContext;

    public FormFactorProxy(Context context) {
        mContext = context;
    }

    /**
     * True on large and extra-large screens.
     */
    public boolean isTablet() {
        int screenSize = mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
