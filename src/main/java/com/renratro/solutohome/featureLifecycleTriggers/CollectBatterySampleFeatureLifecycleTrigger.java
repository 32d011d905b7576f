/*
 * Decides when battery samples are collected and when periodic sampling is scheduled. It combines
 * event-bus streams and two configuration keys into one stream of CollectionSettings, each handled
 * by doCollectionActions. The first boot event, the first get-started event and every app-updated
 * event collect and schedule directly. Power connect/disconnect events and configuration changes
 * are only listened to after a first trigger: whichever of boot, get-started, app-updated or a
 * five-minute timer fires first. All actual work and the enabled check sit in
 * BatterySamplesCollectionActions.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import com.renratro.configuration.ConfigurationStream;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CollectBatterySampleFeatureLifecycleTrigger implements FeatureLifecycleTrigger {

    private final Scheduler mScheduler;
    private final ConfigurationStream configurationStream;
    private final BatterySamplesCollectionActions mBatterySamplesCollectionActions;
    /**
     * Cold delayed stream: each subscription starts its own five-minute timer on mScheduler and
     * then emits one "after five minutes" setting.
     */
    private Observable<CollectionSettings> afterFiveMinutesActions;

    /**
     * Collects for every setting and schedules only when shouldSchedule is true, so power events
     * collect without rescheduling.
     */
    private Action1<CollectionSettings> doCollectionActions = new Action1<CollectionSettings>() {
        @Override
        public void call(CollectionSettings collectionSettings) {
            mBatterySamplesCollectionActions.collect(collectionSettings.name, collectionSettings.isFirstAfterBoot);
            if (collectionSettings.shouldSchedule) {
                mBatterySamplesCollectionActions.schedule();
            }
        }
    };

    public CollectBatterySampleFeatureLifecycleTrigger(BatterySamplesCollectionActions batterySamplesCollectionActions,
                                                       ConfigurationStream configurationStream) {
        // Uses the computation scheduler for the five-minute delay; the other constructor lets a
        // caller pass any Scheduler to drive it.
        this(batterySamplesCollectionActions, Schedulers.computation(), configurationStream);
    }

    public CollectBatterySampleFeatureLifecycleTrigger(final BatterySamplesCollectionActions batterySamplesCollectionActions,
                                                       final Scheduler scheduler, final ConfigurationStream configurationStream) {
        mBatterySamplesCollectionActions = batterySamplesCollectionActions;
        mScheduler = scheduler;
        this.configurationStream = configurationStream;

        this.afterFiveMinutesActions = Observable.just(new CollectionSettings("after five minutes", false, false))
                .delay(5, TimeUnit.MINUTES, mScheduler);

    }

    /**
     * Builds a mapper that drops the incoming value and returns fixed settings, so any emission,
     * including any configuration string, counts as a trigger.
     */
    private <T> Func1<T, CollectionSettings> batteryActions(final String name, final boolean isFirstAfterBoot, final boolean shouldSchedule) {
        return new Func1<T, CollectionSettings>() {
            @Override
            public CollectionSettings call(T ignored) {
                return new CollectionSettings(name, isFirstAfterBoot, shouldSchedule);
            }
        };
    }


    @Override
    public void registerToAppEvent(final PublishSubjectAppEventBus eventBus) {
        final Observable<CollectionSettings> getStartedActions = eventBus.getGetStartedSucceededEventObservable()
                .map(batteryActions("get started", true, true));
        final Observable<CollectionSettings> bootActions = eventBus.getBootEventObservable()
                .map(batteryActions("boot", true, true));
        final Observable<CollectionSettings> appUpdatedActions = eventBus.getAppUpdatedEventObservable()
                .map(batteryActions("app updated", false, true));
        final Observable<CollectionSettings> powerConfigsChangedActions = Observable.merge(
                eventBus.getPowerConnectedEventObservable()
                        .map(batteryActions("power connected", false, false)),
                eventBus.getPowerDisconnectedEventObservable()
                        .map(batteryActions("power disconnected", false, false))
        )
                .share()
                .mergeWith(
                        Observable.merge(
                                configurationStream.getString("mobile_report_isenabled_batterysamples"),
                                configurationStream.getString("BatterySamplingInterval")
                        )
                                .map(batteryActions("configuration changed", false, true))
                );


        // amb follows only whichever source emits first, first() ends after that item, and
        // ignoreElements discards it. Only then is the power/config stream subscribed, so earlier
        // power or configuration emissions are not seen by this subscription. The five-minute item
        // itself never reaches doCollectionActions; it only opens this gate. Example: an app
        // update at minute 2 collects and schedules via appUpdatedActions, and a power connect at
        // minute 3 then collects without scheduling.
        Observable<CollectionSettings> firstTriggerObservable = Observable.amb(afterFiveMinutesActions, bootActions, getStartedActions, appUpdatedActions)
                .first()
                .ignoreElements()
                .concatWith(powerConfigsChangedActions);

        // The returned Subscription is discarded, so nothing here unsubscribes; a boot event both
        // wins amb and reaches doCollectionActions through bootActions.first().
        Observable.merge(bootActions.first(), getStartedActions.first(), appUpdatedActions, firstTriggerObservable)
                .subscribe(doCollectionActions);
    }


    private static class CollectionSettings {
        public String name;
        public boolean isFirstAfterBoot;
        public boolean shouldSchedule;

        public CollectionSettings(String name, boolean isFirstAfterBoot, boolean shouldSchedule) {
            this.name = name;
            this.isFirstAfterBoot = isFirstAfterBoot;
            this.shouldSchedule = shouldSchedule;
        }
    }

}
