/*
 * On every app-updated event from the bus, clears the first-launch flag in AppStorage, asks the
 * ConfigurationRefresher for a forced refresh and dispatches an "App_Update" analytics event, in
 * that order.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.AppUpdatedEvent;
import com.renratro.solutohome.storage.AppStorage;

import rx.functions.Action1;

public class AppUpdatedFeatureLifecycleTrigger implements FeatureLifecycleTrigger {

    private ConfigurationRefresher mConfigurationRefresher;
    private AnalyticsDispatcher mAnalyticsDispatcher;
    private final AppStorage mAppStorage;

    public AppUpdatedFeatureLifecycleTrigger(
            ConfigurationRefresher configurationRefresher,
            AnalyticsDispatcher analyticsDispatcher,
            AppStorage appStorage) {
        mConfigurationRefresher = configurationRefresher;
        mAnalyticsDispatcher = analyticsDispatcher;
        mAppStorage = appStorage;
    }

    @Override
    public void registerToAppEvent(PublishSubjectAppEventBus eventBus) {
        // The Subscription is not kept, so this reaction stays active until the bus stream ends;
        // registering twice runs every step twice.
        eventBus.getAppUpdatedEventObservable().subscribe(new Action1<AppUpdatedEvent>() {
            @Override
            public void call(AppUpdatedEvent appUpdatedEvent) {
                // Written before the refresh and analytics calls, so those run with the flag
                // already false.
                mAppStorage.putBoolean("isFirstLaunch", false);
                mConfigurationRefresher.forceRefreshAsync();
                AnalyticsBuilder.from(mAnalyticsDispatcher).dispatch("App_Update");
            }
        });
    }
}
