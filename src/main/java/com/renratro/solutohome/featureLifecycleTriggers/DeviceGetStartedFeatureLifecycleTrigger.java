/*
 * Starts the get-started background service in response to four app-bus events, but only while the
 * app is in the foreground and the stored "getStartedClicked" flag is true. registerToAppEvent
 * subscribes one listener per event stream. App creation, registration retry and the get-started
 * click all start the service normally. A force-send request whose info string is exactly
 * "GetStarted" starts it with a force-start extra. Every listener shares the context and storage
 * passed to the constructor.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import android.content.Context;
import android.content.Intent;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.AppCreatedEvent;
import com.renratro.solutohome.eventBus.events.ForceSendRegistrationInfoEvent;
import com.renratro.solutohome.eventBus.events.GetStartedClickedEvent;
import com.renratro.solutohome.eventBus.events.RetryRegistrationEvent;
import com.renratro.solutohome.getStarted.DeviceGetStartedService;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.AppState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

public class DeviceGetStartedFeatureLifecycleTrigger implements FeatureLifecycleTrigger {

    /**
     * Protected rather than private, so subclasses can reach the same context and storage; both
     * are read on every event.
     */
    protected Context context;
    protected AppStorage mAppStorage;
    private Logger mLogger = LoggerFactory.getLogger(DeviceGetStartedFeatureLifecycleTrigger.class);

    public DeviceGetStartedFeatureLifecycleTrigger(Context context, AppStorage appStorage) {
        this.context = context;
        this.mAppStorage = appStorage;
    }

    @Override
    public void registerToAppEvent(PublishSubjectAppEventBus appEventBus) {
        appEventBus.getAppCreatedEventObservable().subscribe(new Action1<AppCreatedEvent>() {
            @Override
            public void call(AppCreatedEvent appCreatedEvent) {
                // Logs the stored device id, or null when none has been saved, before the start is
                // attempted.
                mLogger.debug("App created [" + mAppStorage.get("deviceId", null) + "]");
                startGetStartedService(false);
            }
        });

        appEventBus.getRetryRegistrationEventObservable().subscribe(new Action1<RetryRegistrationEvent>() {
            @Override
            public void call(RetryRegistrationEvent retryRegistrationEvent) {
                startGetStartedService(false);
            }
        });

        // The click event still passes through the stored-flag check, so the service starts only
        // if "getStartedClicked" was written to storage before this event was published.
        appEventBus.getGetStartedClickedEventObservable().subscribe(new Action1<GetStartedClickedEvent>() {
            @Override
            public void call(GetStartedClickedEvent getStartedClickedEvent) {
                startGetStartedService(false);
            }
        });

        appEventBus.getForceSendRegistrationInfoSubject().subscribe(new Action1<ForceSendRegistrationInfoEvent>() {
            @Override
            public void call(ForceSendRegistrationInfoEvent forceSendRegistrationInfo) {
                // Exact, case-sensitive match. Requests for "Registration" or "PushNotification"
                // are picked up by the other triggers in this package, and any other string is
                // ignored here.
                if (forceSendRegistrationInfo.getInfoToSend().equals("GetStarted")) {
                    startGetStartedService(true);
                }
            }
        });
    }

    /**
     * Both conditions must hold, or the event is dropped with nothing queued. An event that
     * arrives while the app is in the background will not start the service later on its own.
     */
    private void startGetStartedService(boolean isForceStart) {
        if (AppState.isAppOnForeground(context) && mAppStorage.getBoolean("getStartedClicked", false)) {
            Intent intent = new Intent(context, DeviceGetStartedService.class);
            // A normal start carries no "isServiceForceStart" key at all, rather than carrying the
            // key set to false.
            if (isForceStart) {
                intent.putExtra("isServiceForceStart", true);
            }
            context.startService(intent);
        }
    }
}
