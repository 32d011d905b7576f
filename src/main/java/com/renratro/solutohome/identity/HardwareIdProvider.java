/*
 * Keeps a stored "hardwareID" and fills it on first use with the current device id from
 * DeviceIdProvider. After that it returns the stored copy and never consults DeviceIdProvider
 * again.
 */
package com.renratro.solutohome.identity;

import com.renratro.solutohome.storage.AppStorage;

import javax.inject.Inject;

public class HardwareIdProvider {

    private final DeviceIdProvider mDeviceIdProvider;
    AppStorage mAppStorage;

    @Inject
    public HardwareIdProvider(DeviceIdProvider deviceIdProvider, AppStorage appStorage) {
        mDeviceIdProvider = deviceIdProvider;
        mAppStorage = appStorage;
    }

    public String get() {
        if (mAppStorage.existsString("hardwareID")) {
            return mAppStorage.get("hardwareID", null);
        }

        // This call can itself create and store a new device id if none exists yet.
        String hardwareId = mDeviceIdProvider.get();
        mAppStorage.put("hardwareID", hardwareId);
        return hardwareId;
    }
}
