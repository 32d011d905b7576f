/*
 * Gives the app one persistent device id: the first call to get generates an id through the
 * injected DeviceIdGenerator, saves it in AppStorage under "deviceId" and sets "isFirstLaunch" to
 * true; later calls only read the saved value.
 */
package com.renratro.solutohome.identity;

import com.renratro.solutohome.identity.deviceId.DeviceIdGenerator;
import com.renratro.solutohome.storage.AppStorage;

import javax.inject.Inject;

public class DeviceIdProvider {
    private final AppStorage mAppStorage;
    private DeviceIdGenerator mDeviceIdGenerator;

    @Inject
    public DeviceIdProvider(AppStorage appStorage, DeviceIdGenerator deviceIdGenerator) {
        mAppStorage = appStorage;
        mDeviceIdGenerator = deviceIdGenerator;
    }

    /**
     * The result is always read back from storage, not from the local variable, so the generated
     * id and any later read go through the same stored value.
     */
    public String get() {
        if (shouldCreateId()) {
            final String deviceId = mDeviceIdGenerator.generate();

            mAppStorage.put("deviceId", deviceId);
            // The first-launch flag is set only on the call that creates the id, so it is set once
            // per storage lifetime.
            mAppStorage.putBoolean("isFirstLaunch", true);
        }

        return mAppStorage.get("deviceId", null);
    }

    private boolean shouldCreateId() {
        return !mAppStorage.existsString("deviceId");
    }
}
