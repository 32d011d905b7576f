/*
 * Reads the stored identification token and device ID and forwards them to the identify endpoint.
 * A separate check tells callers whether a non-empty token is on record.
 */
package com.renratro.solutohome.registration;

import com.renratro.solutohome.storage.AppStorage;
import com.esotericsoftware.minlog.Log;

import rx.Observable;

public class DeviceIdentifier {

    private final DeviceRegistrationApi mDeviceRegistrationApi;
    private final AppStorage mAppStorage;

    public DeviceIdentifier(DeviceRegistrationApi deviceRegistrationApi, AppStorage appStorage) {
        this.mDeviceRegistrationApi = deviceRegistrationApi;
        this.mAppStorage = appStorage;
    }

    public boolean shouldCompleteIdentification() {

        // A missing key and a stored empty string both give false; only a non-empty token returns
        // true.
        if (!this.mAppStorage.existsString("identificationToken"))
            return false;

        return !this.mAppStorage.get("identificationToken", "").equals("");
    }

    public Observable<Void> completeIdentification() {
        // Both values default to null when absent and are passed unchanged to the API call.
        String identificationToken = this.mAppStorage.get("identificationToken", null);
        String deviceId = this.mAppStorage.get("deviceId", null);
        Log.debug("DeviceIdentifier: completeIdentification(" + identificationToken + ", " + deviceId + ")");
        return this.mDeviceRegistrationApi.identify(identificationToken, deviceId);
    }
}
