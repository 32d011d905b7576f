/*
 * Reacts to app lifecycle events and remote configuration changes by scheduling, unscheduling or
 * immediately running telemetry collection. registerToAppEvent subscribes three handlers on the
 * app event bus and two on the configuration stream. Each of the five does nothing unless the
 * stored "deviceGetStartedSucceeded" flag is true, and an absent flag counts as false. Boot,
 * get-started and app-update events reschedule all periodic collectors; get-started also sends
 * every enabled type once, and app-update sends only AgentVersion. Configuration entries are
 * routed by key prefix and then passed through the Changed filter, so a handler runs only when the
 * change detector reports something other than NONE for that key.
 */
package com.renratro.solutohome.featureLifecycleTriggers;

import android.content.Context;

import com.renratro.configuration.ConfigurationStream;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.AppUpdatedEvent;
import com.renratro.solutohome.eventBus.events.BootEvent;
import com.renratro.solutohome.eventBus.events.GetStartedSucceededEvent;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;
import com.renratro.solutohome.telemetry.periodic.TelemetryPeriodicCollectionDisabler;
import com.renratro.solutohome.telemetry.periodic.TelemetryPeriodicCollectionScheduler;
import com.renratro.solutohome.util.PersistentChangeDetector;
import com.renratro.telemetrycollection.configuration.TelemetryConfigurationsRepository;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.googlecode.totallylazy.Sequence;
import com.googlecode.totallylazy.Sequences;
import com.googlecode.totallylazy.predicates.LogicalPredicate;

import java.util.ArrayList;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

public class SendTelemetryFeatureLifecycleTrigger implements FeatureLifecycleTrigger {

    private TelemetryPeriodicCollectionScheduler mTelemetryPeriodicCollectionScheduler;
    private TelemetryPeriodicCollectionDisabler mTelemetryPeriodicCollectionDisabler;
    private TelemetryCollectionAndSending mTelemetryCollectionAndSending;
    private TelemetryConfigurationsRepository mTelemetryConfigurationsRepository;
    private AppStorage mAppStorage;
    private ConfigurationStream mConfigurationStream;
    private PersistentChangeDetector mPersistentChangeDetector;
    /**
     * Passed unchanged to the scheduler, the disabler and the sender on every call they receive
     * from this class.
     */
    private Context context;

    public SendTelemetryFeatureLifecycleTrigger(
            TelemetryPeriodicCollectionScheduler telemetryPeriodicCollectionScheduler,
            TelemetryPeriodicCollectionDisabler telemetryPeriodicCollectionDisabler,
            TelemetryCollectionAndSending telemetryCollectionAndSending,
            TelemetryConfigurationsRepository telemetryConfigurationsRepository,
            AppStorage appStorage,
            ConfigurationStream configurationStream,
            PersistentChangeDetector persistentChangeDetector,
            Context c) {
        mTelemetryPeriodicCollectionScheduler = telemetryPeriodicCollectionScheduler;
        mTelemetryPeriodicCollectionDisabler = telemetryPeriodicCollectionDisabler;
        mTelemetryCollectionAndSending = telemetryCollectionAndSending;
        mTelemetryConfigurationsRepository = telemetryConfigurationsRepository;
        mAppStorage = appStorage;
        mConfigurationStream = configurationStream;
        mPersistentChangeDetector = persistentChangeDetector;
        context = c;
    }

    @Override
    public void registerToAppEvent(PublishSubjectAppEventBus appEventBus) {
        appEventBus.getBootEventObservable()
                .subscribe(new Action1<BootEvent>() {
                    @Override
                    public void call(BootEvent bootEvent) {
                        // On boot the periodic schedules are set up again, but no telemetry is
                        // sent right away.
                        if (mAppStorage.getBoolean("deviceGetStartedSucceeded", false)) {
                            schedulePeriodicCollection();
                        }
                    }
                });

        appEventBus.getGetStartedSucceededEventObservable()
                .subscribe(new Action1<GetStartedSucceededEvent>() {
                    @Override
                    public void call(GetStartedSucceededEvent getStartedSucceededEvent) {
                        if (mAppStorage.getBoolean("deviceGetStartedSucceeded", false)) {
                            // Schedules first and then sends every enabled type once as the
                            // initial report.
                            schedulePeriodicCollection();
                            collectAndSendInitialTelemetry();
                        }
                    }
                });

        appEventBus.getAppUpdatedEventObservable()
                .subscribe(new Action1<AppUpdatedEvent>() {
                    @Override
                    public void call(AppUpdatedEvent appUpdatedEvent) {
                        if (mAppStorage.getBoolean("deviceGetStartedSucceeded", false)) {
                            schedulePeriodicCollection();
                            // After an update only AgentVersion is sent immediately, and only if
                            // the repository has that type enabled.
                            collectAndSendAgentVersionTelemetry();
                        }
                    }
                });

        // The key filter runs before Changed, so the change detector is consulted only for
        // frequency keys; for example, "Mobile_ReportFrequency_AgentVersion" lowercases to a
        // match. The two prefixes differ after "mobile_report", so one entry reaches at most one
        // of the two handlers.
        mConfigurationStream.get()
                .filter(new Func1<Map.Entry<String, String>, Boolean>() {
                    @Override
                    public Boolean call(Map.Entry<String, String> entry) {
                        return whereKeyStartWith(entry, "mobile_reportfrequency");
                    }
                })
                .filter(Changed)
                .subscribe(new Action1<Map.Entry<String, String>>() {
                    @Override
                    public void call(Map.Entry<String, String> entry) {
                        handleTelemetryFrequency(entry);
                    }
                });

        mConfigurationStream.get()
                .filter(new Func1<Map.Entry<String, String>, Boolean>() {
                    @Override
                    public Boolean call(Map.Entry<String, String> entry) {
                        return whereKeyStartWith(entry, "mobile_report_isenabled");
                    }
                })
                .filter(Changed)
                .subscribe(new Action1<Map.Entry<String, String>>() {
                    @Override
                    public void call(Map.Entry<String, String> entry) {
                        handleTelemetryIsEnabled(entry);
                    }
                });
    }

    private boolean whereKeyStartWith(Map.Entry<String, String> entry, String prefix) {
        // Only the key is lowercased, so matching is case-insensitive only because both prefixes
        // passed in are already lowercase.
        return entry.getKey().toLowerCase().startsWith(prefix);
    }

    private void handleTelemetryIsEnabled(Map.Entry<String, String> entry) {
        if (!mAppStorage.getBoolean("deviceGetStartedSucceeded", false)) {
            return;
        }

        // The type name is the lowercased key minus the prefix, for example
        // "Mobile_Report_IsEnabled_AgentVersion" gives "agentversion". Keys that name no known
        // type give null and are ignored.
        TelemetryType telemetryType = TelemetryType.getKeyByName(entry.getKey().toLowerCase().replace("mobile_report_isenabled_", ""));
        if (telemetryType == null) {
            return;
        }

        // The entry's value is not read; whether to schedule or unschedule comes from the
        // repository's current configuration for the type.
        if (mTelemetryConfigurationsRepository.get(telemetryType).isEnabled) {
            mTelemetryPeriodicCollectionScheduler.scheduleCollector(context, telemetryType);
        } else {
            mTelemetryPeriodicCollectionDisabler.unscheduleCollector(context, telemetryType);
        }
    }

    private void handleTelemetryFrequency(Map.Entry<String, String> entry) {
        if (!mAppStorage.getBoolean("deviceGetStartedSucceeded", false)) {
            return;
        }

        // Same prefix stripping as in handleTelemetryIsEnabled; for example,
        // "mobile_reportfrequency_agentversion" gives "agentversion".
        TelemetryType telemetryType = TelemetryType.getKeyByName(
                entry.getKey().toLowerCase().replace("mobile_reportfrequency_", ""));
        if (telemetryType == null) {
            return;
        }

        // Reschedules that single type's collector without consulting isEnabled.
        mTelemetryPeriodicCollectionScheduler.scheduleCollector(context, telemetryType);
    }

    private void schedulePeriodicCollection() {
        mTelemetryPeriodicCollectionScheduler.scheduleAllCollectors(context);
    }

    private void collectAndSendInitialTelemetry() {
        // Checks the repository once for each TelemetryType value and keeps the enabled ones. If
        // none is enabled, an empty list is still passed to collectAndSend.
        Sequence<TelemetryType> enabledTypes = Sequences
                .sequence(TelemetryType.values())
                .filter(new LogicalPredicate<TelemetryType>() {
                    @Override
                    public boolean matches(TelemetryType telemetryType) {
                        return mTelemetryConfigurationsRepository.get(telemetryType).isEnabled;
                    }
                });

        mTelemetryCollectionAndSending.collectAndSend(context,
                new ArrayList<TelemetryType>(enabledTypes));
    }

    private void collectAndSendAgentVersionTelemetry() {
        if (!mTelemetryConfigurationsRepository.get(TelemetryType.AgentVersion).isEnabled) {
            return;
        }

        ArrayList<TelemetryType> types = new ArrayList<>();
        types.add(TelemetryType.AgentVersion);
        mTelemetryCollectionAndSending.collectAndSend(context, types);
    }

    /**
     * As a field initializer this is assigned before the constructor body runs, so it is ready by
     * the time registerToAppEvent uses it. It reads mPersistentChangeDetector only when an entry
     * arrives. Any Change value other than NONE lets the entry through.
     */
    private Func1<Map.Entry<String, String>, Boolean> Changed = new Func1<Map.Entry<String, String>, Boolean>() {
        @Override
        public Boolean call(Map.Entry<String, String> map) {
            PersistentChangeDetector.Change change = mPersistentChangeDetector.checkChange(map.getKey(), map.getValue());
            return change != PersistentChangeDetector.Change.NONE;
        }
    };
}
