package com.renratro.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Reads whether the user granted a permission group. Android grants a group as a whole, so one
 * granted permission of the group counts for it.
 */
public class DangerousPermissionsStateGetter {

    private final Context mContext;

    public DangerousPermissionsStateGetter(Context context) {
        mContext = context;
    }

    public boolean isPermissionGranted(DangerousPermissionGroupType groupType) {
        for (String permission : groupType.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
