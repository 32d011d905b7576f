/*
 * Builds the push-token update request from the stored "gcmRegId" and "deviceId" values.
 */
package com.renratro.solutohome.registration;

import com.renratro.solutohome.storage.AppStorage;

public class PushNotificationIdUpdateModelCreator {

    private final AppStorage mAppStorage;

    public PushNotificationIdUpdateModelCreator(AppStorage appStorage) {
        mAppStorage = appStorage;
    }

    public PushTokenModel createRequestModel() {

        // If a key is absent from storage, its value is null, and the model is still built with
        // that field left null.
        String gcmRegId = mAppStorage.get("gcmRegId", null);
        String deviceId = mAppStorage.get("deviceId", null);

        PushTokenModel pushTokenModel = new PushTokenModel();

        pushTokenModel.setDeviceId(deviceId);
        pushTokenModel.setPushNotificationToken(gcmRegId);

        return pushTokenModel;
    }
}
