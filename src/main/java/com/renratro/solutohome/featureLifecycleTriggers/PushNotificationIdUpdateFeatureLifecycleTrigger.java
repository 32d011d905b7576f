/*
 * Starts the push notification id update service when the app is created, on registration retry,
 * when the GCM instance id changes, and on a force-send request for "PushNotification". Each start
 * happens only if the app is in the foreground. An app update first clears the stored
 * "gcmSyncedWithBackend" flag and then tries the same start, so the id is marked as unsynced even
 * when the start is skipped. Unlike the other triggers, the force-send path here adds no
 * force-start extra.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import android.content.Context;
import android.content.Intent;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.AppCreatedEvent;
import com.renratro.solutohome.eventBus.events.AppUpdatedEvent;
import com.renratro.solutohome.eventBus.events.ForceSendRegistrationInfoEvent;
import com.renratro.solutohome.eventBus.events.RetryRegistrationEvent;
import com.renratro.solutohome.gcm.GcmInstanceIdUpdateEvent;
import com.renratro.solutohome.registration.PushNotificationIdUpdateService;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.AppState;

import rx.functions.Action1;

public class PushNotificationIdUpdateFeatureLifecycleTrigger implements FeatureLifecycleTrigger {

    private Context context;
    /**
     * Used only to clear the "gcmSyncedWithBackend" flag on app update.
     */
    private AppStorage mAppStorage;

    public PushNotificationIdUpdateFeatureLifecycleTrigger(Context mContext, AppStorage appStorage) {
        this.context = mContext;
        this.mAppStorage = appStorage;
    }

    @Override
    public void registerToAppEvent(PublishSubjectAppEventBus appEventBus) {
        appEventBus.getAppUpdatedEventObservable().subscribe(new Action1<AppUpdatedEvent>() {
            @Override
            public void call(AppUpdatedEvent appUpdatedEvent) {
                onAppUpdate();
            }
        });

        appEventBus.getAppCreatedEventObservable().subscribe(new Action1<AppCreatedEvent>() {
            @Override
            public void call(AppCreatedEvent appCreatedEvent) {
                startPushNotificationIdUpdateService();
            }
        });

        appEventBus.getRetryRegistrationEventObservable().subscribe(new Action1<RetryRegistrationEvent>() {
            @Override
            public void call(RetryRegistrationEvent retryRegistrationEvent) {
                startPushNotificationIdUpdateService();
            }
        });

        // Fires when the bus reports a new instance id, so a changed id is sent without waiting
        // for the next app creation event.
        appEventBus.getGcmInstanceIdUpdateEvent().subscribe(new Action1<GcmInstanceIdUpdateEvent>() {
            @Override
            public void call(GcmInstanceIdUpdateEvent gcmInstanceIdUpdateEvent) {
                startPushNotificationIdUpdateService();
            }
        });

        appEventBus.getForceSendRegistrationInfoSubject().subscribe(new Action1<ForceSendRegistrationInfoEvent>() {
            @Override
            public void call(ForceSendRegistrationInfoEvent forceSendRegistrationInfo) {
                // Starts the service exactly as the other events do, with no extra in the intent.
                if (forceSendRegistrationInfo.getInfoToSend().equals("PushNotification")) {
                    startPushNotificationIdUpdateService();
                }
            }
        });
    }

    //On app update, mark the gcm instance ID as not synced with the backend and send it again.
    private void onAppUpdate() {
        // Written before the foreground check, so the flag stays false even when the start below
        // is skipped because the app is in the background.
        mAppStorage.putBoolean("gcmSyncedWithBackend", false);
        startPushNotificationIdUpdateService();
    }

    private void startPushNotificationIdUpdateService() {
        // Events that arrive while the app is in the background are dropped, not queued.
        if (AppState.isAppOnForeground(context)) {
            Intent intent = new Intent(context, PushNotificationIdUpdateService.class);
            context.startService(intent);
        }
    }

}
