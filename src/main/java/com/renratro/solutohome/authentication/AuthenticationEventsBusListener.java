package com.renratro.solutohome.authentication;

import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.eventBus.EventsBusListener;
import com.renratro.solutohome.eventBus.events.AppCreatedEvent;
import com.renratro.solutohome.eventBus.events.AppStorageChangedEvent;
import com.renratro.solutohome.jobExecution.JobExecutor;
import com.renratro.solutohome.storage.AppStorage;

import rx.functions.Action1;

/**
 * Starts the device's authentication registration when the app is created, or when the device id
 * is stored, as long as the device has an id and is not registered yet.
 */
public class AuthenticationEventsBusListener implements EventsBusListener {
    private final JobExecutor mJobExecutor;
    private final AppStorage mAppStorage;

    public AuthenticationEventsBusListener(JobExecutor jobExecutor, AppStorage appStorage) {
        mJobExecutor = jobExecutor;
        mAppStorage = appStorage;
    }

    @Override
    public void listen(EventBus eventBus) {
        eventBus.registerTo(AppCreatedEvent.class).subscribe(new Action1<AppCreatedEvent>() {
            @Override
            public void call(AppCreatedEvent appCreatedEvent) {
                registerIfNeeded();
            }
        });

        eventBus.registerTo(AppStorageChangedEvent.class).subscribe(new Action1<AppStorageChangedEvent>() {
            @Override
            public void call(AppStorageChangedEvent appStorageChangedEvent) {
                if ("deviceId".equals(appStorageChangedEvent.ChangedKey)) {
                    registerIfNeeded();
                }
            }
        });
    }

    private void registerIfNeeded() {
        if (mAppStorage.existsString("deviceId")
                && !mAppStorage.getBoolean(AppStorageRegistrationStore.IS_REGISTERED_KEY, false)) {
            mJobExecutor.executeJob(new RegisterDeviceAuthentication());
        }
    }
}
