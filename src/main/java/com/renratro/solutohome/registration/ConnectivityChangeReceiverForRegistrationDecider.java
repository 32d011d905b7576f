/*
 * Decides, on each connectivity-triggered call, whether registration still needs a retry. Three
 * persisted flags are read from AppStorage, and only when all are true is the receiver component
 * turned off through the ReceiverEnabler. Otherwise a RetryRegistrationEvent is pushed onto the
 * shared event bus for its subscribers to act on.
 */
package com.renratro.solutohome.registration;

import android.content.Context;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.RetryRegistrationEvent;
import com.renratro.solutohome.storage.AppStorage;

public class ConnectivityChangeReceiverForRegistrationDecider implements RegistrationDecider {
    private AppStorage appStorage;
    private PublishSubjectAppEventBus publishSubjectAppEventBus;
    private ReceiverEnabler connectivityChangeReceiverForRegistrationEnabler;

    public ConnectivityChangeReceiverForRegistrationDecider(
            PublishSubjectAppEventBus publishSubjectAppEventBus,
            AppStorage appStorage,
            ReceiverEnabler connectivityChangeReceiverForRegistrationEnabler) {
        this.publishSubjectAppEventBus = publishSubjectAppEventBus;
        this.appStorage = appStorage;
        this.connectivityChangeReceiverForRegistrationEnabler = connectivityChangeReceiverForRegistrationEnabler;
    }

    @Override
    public void RetryRegistrationIfNeeded(Context context) {
        // A true result means the receiver was just disabled, so no event is sent. For example,
        // with gcmSyncedWithBackend still false the check fails and the event is published.
        if (DisableReceiverIfNotNeeded(context)) {
            return;
        }

        publishSubjectAppEventBus.getRetryRegistrationEventObservable().onNext(new RetryRegistrationEvent());
    }

    private boolean DisableReceiverIfNotNeeded(Context context) {
        if (RegistrationAndGetStartedCompleted()) {
            connectivityChangeReceiverForRegistrationEnabler.enable(context, false);
            return true;
        }

        return false;
    }

    /**
     * All three keys default to false, so a key that was never written counts as not done.
     */
    private boolean RegistrationAndGetStartedCompleted(){
        return appStorage.getBoolean("deviceGetStartedSucceeded",false)
                && appStorage.getBoolean("gcmSyncedWithBackend",false)
                && appStorage.getBoolean("registrationrequestsentsuccessfully", false);
    }
}
