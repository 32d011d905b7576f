package com.renratro.screenshare.control;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Remote control puts the technician's touches and keys into whatever app is on the screen, which
 * Android allows only to apps holding INJECT_EVENTS (apps signed with the platform key or
 * preinstalled as privileged).
 */
public class RemoteControlChecker {
    private static final String INJECT_EVENTS = "android.permission.INJECT_EVENTS";

    private final Context mContext;

    public RemoteControlChecker(Context context) {
        mContext = context;
    }

    public boolean isAvailable() {
        return mContext.checkCallingOrSelfPermission(INJECT_EVENTS) == PackageManager.PERMISSION_GRANTED;
    }
}
