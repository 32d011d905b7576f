/*
 * Gathers eight lifecycle triggers, each received as an argument, into one list. The method builds
 * a new ArrayList on every call and adds the triggers in a fixed order that differs from the
 * parameter order. The list order, not the signature, is therefore what any code iterating over
 * the triggers sees.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.featureLifecycleTriggers.AccountDetailsServiceLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.AppUpdatedFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.CollectBatterySampleFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.DeviceGetStartedFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.DeviceRegistrationFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.DisableAdminLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.FeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.PushNotificationIdUpdateFeatureLifecycleTrigger;
import com.renratro.solutohome.featureLifecycleTriggers.SendTelemetryFeatureLifecycleTrigger;

import java.util.ArrayList;
import java.util.List;

public class FeatureLifeCycleTriggerModule {
    /**
     * No argument is checked, so a null trigger becomes a null element in the returned list.
     */
    public List<FeatureLifecycleTrigger> provideFeatureLifecycleTriggers(SendTelemetryFeatureLifecycleTrigger sendTelemetryFeatureLifecycleTrigger,
                                                                         DeviceGetStartedFeatureLifecycleTrigger deviceGetStartedFeatureLifecycleTrigger,
                                                                         DeviceRegistrationFeatureLifecycleTrigger deviceRegistrationFeatureLifecycleTrigger,
                                                                         PushNotificationIdUpdateFeatureLifecycleTrigger pushNotificationIdUpdateFeatureLifecycleTrigger,
                                                                         AccountDetailsServiceLifecycleTrigger accountDetailsServiceLifecycleTrigger,
                                                                         CollectBatterySampleFeatureLifecycleTrigger collectBatterySampleFeatureLifecycleTrigger,
                                                                         AppUpdatedFeatureLifecycleTrigger appUpdatedFeatureLifecyleTrigger,
                                                                         DisableAdminLifecycleTrigger disableAdminLifecycleTrigger) {
        // A new mutable list on each call, so a caller can change it without affecting the results
        // of other calls.
        List<FeatureLifecycleTrigger> featureLifecycleTriggers = new ArrayList<>();
        featureLifecycleTriggers.add(sendTelemetryFeatureLifecycleTrigger);
        // Registration is added before get-started even though the get-started parameter comes
        // first; moving these lines changes the list's iteration order.
        featureLifecycleTriggers.add(deviceRegistrationFeatureLifecycleTrigger);
        featureLifecycleTriggers.add(deviceGetStartedFeatureLifecycleTrigger);
        featureLifecycleTriggers.add(pushNotificationIdUpdateFeatureLifecycleTrigger);
        featureLifecycleTriggers.add(accountDetailsServiceLifecycleTrigger);
        featureLifecycleTriggers.add(collectBatterySampleFeatureLifecycleTrigger);
        featureLifecycleTriggers.add(appUpdatedFeatureLifecyleTrigger);
        // Admin disabling comes last; with eight adds, the returned list always has size 8.
        featureLifecycleTriggers.add(disableAdminLifecycleTrigger);

        return featureLifecycleTriggers;
    }
}
