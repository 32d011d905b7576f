package com.renratro.solutohome;

import android.content.Context;

/**
 * The device's form factor for JavaScript (bridge service "formFactor").
 */
public class FormFactorProxy {

    private final Context mContext;

    public FormFactorProxy(Context context) {
        mContext = context;
    }

    /**
     * True on screens at least 600dp wide, as everywhere else in the app (R.bool.isTablet).
     */
    public boolean isTablet() {
        return mContext.getResources().getBoolean(R.bool.isTablet);
    }
}
