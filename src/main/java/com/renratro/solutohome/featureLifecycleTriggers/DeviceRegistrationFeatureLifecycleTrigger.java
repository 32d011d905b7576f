/*
 * Starts the device registration service on app creation and on registration retry, and only while
 * the app is in the foreground. A force-send request whose info string is "Registration" starts
 * the same service with a force-start extra, under the same foreground check. When the bus reports
 * that registration completed, it asks the configuration refresher for a forced refresh, so
 * configuration is reloaded after every completed registration. Unlike the get-started trigger, no
 * stored flag gates these starts.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import android.content.Context;
import android.content.Intent;

import com.renratro.solutohome.audit.monitoring.MonitoringApi;
import com.renratro.solutohome.authentication.AuthenticationStatus;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.AppCreatedEvent;
import com.renratro.solutohome.eventBus.events.DeviceRegistrationCompletedEvent;
import com.renratro.solutohome.eventBus.events.ForceSendRegistrationInfoEvent;
import com.renratro.solutohome.eventBus.events.RetryRegistrationEvent;
import com.renratro.solutohome.registration.DeviceRegistrationService;
import com.renratro.solutohome.util.AppState;

import dagger.Lazy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

/**
 * Trigger device registration as part of the application lifecycle.
 */
public class DeviceRegistrationFeatureLifecycleTrigger implements FeatureLifecycleTrigger {

    final Logger logger = LoggerFactory.getLogger(DeviceRegistrationFeatureLifecycleTrigger.class);
    private Context mContext;
    private ConfigurationRefresher mConfigurationRefresher;
    private AuthenticationStatus mAuthenticationState;
    /**
     * Held as a Lazy, so building the trigger does not create the monitoring API instance.
     */
    private Lazy<MonitoringApi> mMonitoringApi;

    public DeviceRegistrationFeatureLifecycleTrigger(Context context,
                                                     ConfigurationRefresher configurationRefresher,
                                                     AuthenticationStatus state,
                                                     Lazy<MonitoringApi> monitoringApi) {
        this.mContext = context;
        this.mConfigurationRefresher = configurationRefresher;
        this.mAuthenticationState = state;
        this.mMonitoringApi = monitoringApi;
    }

    @Override
    public void registerToAppEvent(PublishSubjectAppEventBus appEventBus) {
        appEventBus.getAppCreatedEventObservable().subscribe(new Action1<AppCreatedEvent>() {
            @Override
            public void call(AppCreatedEvent appCreatedEvent) {
                startDeviceRegistrationService();
            }
        });

        appEventBus.getRetryRegistrationEventObservable().subscribe(new Action1<RetryRegistrationEvent>() {
            @Override
            public void call(RetryRegistrationEvent retryRegistrationEvent) {
                startDeviceRegistrationService();
            }
        });

        // No foreground check on this path, so a completion reported while the app is in the
        // background still leads to the refresh.
        appEventBus.getDeviceRegistrationCompletedEventObservable().subscribe(new Action1<DeviceRegistrationCompletedEvent>() {
            @Override
            public void call(DeviceRegistrationCompletedEvent deviceRegistrationCompletedEvent) {
                refreshConfiguration();
            }
        });

        appEventBus.getForceSendRegistrationInfoSubject().subscribe(new Action1<ForceSendRegistrationInfoEvent>() {
            @Override
            public void call(ForceSendRegistrationInfoEvent forceSendRegistrationInfo) {
                // Exact string match; "GetStarted" and "PushNotification" requests fall through
                // here and are handled by the other triggers.
                if (forceSendRegistrationInfo.getInfoToSend().equals("Registration")) {
                    forceStartDeviceRegistrationService();
                }
            }
        });
    }

    private void refreshConfiguration() {
        mConfigurationRefresher.forceRefreshAsync();
    }

    private void startDeviceRegistrationService() {
        // Events that arrive while the app is in the background are dropped, not deferred.
        if (AppState.isAppOnForeground(mContext)) {
            Intent intent = new Intent(mContext, DeviceRegistrationService.class);
            mContext.startService(intent);
        }
    }

    /**
     * Same foreground guard as the normal start; the only difference is the "isServiceForceStart"
     * extra set to true in the intent.
     */
    private void forceStartDeviceRegistrationService() {
        if (AppState.isAppOnForeground(mContext)) {
            Intent intent = new Intent(mContext, DeviceRegistrationService.class);
            intent.putExtra("isServiceForceStart", true);
            mContext.startService(intent);
        }
    }
}
