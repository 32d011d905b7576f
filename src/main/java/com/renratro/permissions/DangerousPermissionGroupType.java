package com.renratro.permissions;

import android.Manifest;

/**
 * The runtime permission groups the app uses, each with the manifest permissions it holds.
 */
public enum DangerousPermissionGroupType {
    Location(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    Phone(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE),
    Storage(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    private final String[] mPermissions;

    DangerousPermissionGroupType(String... permissions) {
        mPermissions = permissions;
    }

    public String[] getPermissions() {
        return mPermissions;
    }
}
