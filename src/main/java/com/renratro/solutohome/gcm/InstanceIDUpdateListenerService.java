/*
 * Reacts to Firebase token refreshes by marking the token as not synced with the backend and
 * publishing a GcmInstanceIdUpdateEvent on the app event bus. Fields are injected in onCreate. If
 * injection fails, the failure is logged and mAppStorage stays null, so later refreshes are
 * ignored.
 */
package com.renratro.solutohome.gcm;

import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.storage.AppStorage;
import com.google.firebase.iid.FirebaseInstanceIdService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstanceIDUpdateListenerService extends FirebaseInstanceIdService {

    private static final Logger logger = LoggerFactory.getLogger(InstanceIDUpdateListenerService.class);

    AppStorage mAppStorage;
    PublishSubjectAppEventBus mPublishSubjectAppEventBus;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            ((DramelinHomeApp) getApplication()).getAppComponent().inject(this);
        } catch (Throwable e) {
            logger.error("Failed to inject to InstanceIDListenerService", e);
        }
    }

    @Override
    public void onTokenRefresh() {
        if (mAppStorage != null) {
            // The flag is cleared before the event is published, so subscribers that react to the
            // event already read false.
            mAppStorage.putBoolean("gcmSyncedWithBackend", false);
            mPublishSubjectAppEventBus.getGcmInstanceIdUpdateEvent().onNext(new GcmInstanceIdUpdateEvent());
            logger.info("InstanceIDListenerService token refresh");
        }
    }
}
