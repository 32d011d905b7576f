/*
 * Contract for features that attach their own listeners to the shared app event bus.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;

public interface FeatureLifecycleTrigger {
    void registerToAppEvent(PublishSubjectAppEventBus appEventBus);
}
