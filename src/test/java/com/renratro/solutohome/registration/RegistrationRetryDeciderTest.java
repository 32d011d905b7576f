package com.renratro.solutohome.registration;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.RetryRegistrationEvent;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.SharedPrefStorage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistrationRetryDeciderTest {

    @Test
    public void retriesOnEachConnectivityChangeUntilAllThreeFlagsAreSetThenSwitchesTheReceiverOff() {
        Context context = RuntimeEnvironment.getApplication();
        AppStorage appStorage = new SharedPrefStorage(context);
        PublishSubjectAppEventBus appEventBus = new PublishSubjectAppEventBus();
        TestSubscriber<RetryRegistrationEvent> retries = new TestSubscriber<>();
        appEventBus.getRetryRegistrationEventObservable().subscribe(retries);
        final List<Boolean> receiverStates = new ArrayList<>();
        ConnectivityChangeReceiverForRegistrationDecider decider = new ConnectivityChangeReceiverForRegistrationDecider(
                appEventBus, appStorage, (ctx, enabled) -> receiverStates.add(enabled));

        decider.RetryRegistrationIfNeeded(context);
        appStorage.putBoolean("deviceGetStartedSucceeded", true);
        appStorage.putBoolean("gcmSyncedWithBackend", true);
        decider.RetryRegistrationIfNeeded(context);
        assertEquals(2, retries.getOnNextEvents().size());
        assertEquals(0, receiverStates.size());

        appStorage.putBoolean("registrationrequestsentsuccessfully", true);
        decider.RetryRegistrationIfNeeded(context);
        assertEquals(2, retries.getOnNextEvents().size());
        assertEquals(false, receiverStates.get(0));
    }
}
