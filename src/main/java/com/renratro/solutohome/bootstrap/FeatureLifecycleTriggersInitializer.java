package com.renratro.solutohome.bootstrap;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.featureLifecycleTriggers.FeatureLifecycleTrigger;

import java.util.List;

/**
 * Registers every feature lifecycle trigger on the app event bus, in list order. Called once from
 * the application's onCreate, before the first app event is published.
 */
public class FeatureLifecycleTriggersInitializer {
    private final List<FeatureLifecycleTrigger> mFeatureLifecycleTriggers;
    private final PublishSubjectAppEventBus mAppEventBus;

    public FeatureLifecycleTriggersInitializer(List<FeatureLifecycleTrigger> featureLifecycleTriggers,
                                               PublishSubjectAppEventBus appEventBus) {
        mFeatureLifecycleTriggers = featureLifecycleTriggers;
        mAppEventBus = appEventBus;
    }

    public void initTriggers() {
        for (FeatureLifecycleTrigger trigger : mFeatureLifecycleTriggers) {
            trigger.registerToAppEvent(mAppEventBus);
        }
    }
}
