/*
 * Handles the push message confirming that the backend received this device's token. It marks the
 * token as synced, restarts the lifetime clock, and reports an analytics event tagged as a new or
 * an updated record.
 */
package com.renratro.solutohome.registration;

import android.os.Bundle;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.storage.AppStorage;

public class GcmPushNotificationRegisteredHandler implements GcmRequestHandler {

    private AppStorage mAppStorage;
    private AnalyticsDispatcher mAnalyticsDispatcher;
    private GcmLifetimeSynchronizer mGcmLifetimeSynchronizer;

    public GcmPushNotificationRegisteredHandler(AppStorage appStorage, AnalyticsDispatcher analyticsDispatcher, GcmLifetimeSynchronizer gcmLifetimeSynchronizer) {
        mAppStorage = appStorage;
        mAnalyticsDispatcher = analyticsDispatcher;
        mGcmLifetimeSynchronizer = gcmLifetimeSynchronizer;
    }

    @Override
    public void handleRequest(Bundle data) {
        // This must be read before setGcmSyncedNow below, because that call writes a nonzero time
        // and would make every run report "UpdateExisting".
        String recordType = mGcmLifetimeSynchronizer.isGcmEverSynced() ? "UpdateExisting" : "New";

        // PushNotificationIdUpdator checks this flag together with the lifetime to decide whether
        // to send the token again.
        mAppStorage.putBoolean("gcmSyncedWithBackend", true);
        mGcmLifetimeSynchronizer.setGcmSyncedNow();

        new AnalyticsBuilder(mAnalyticsDispatcher)
                .createScoped("Registration")
                .withExtra("RecordType", recordType)
                .dispatch("DeviceSyncedGCM");
    }
}
