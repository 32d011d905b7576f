/*
 * Fetches agent configuration from the server and writes it into the cached configuration
 * provider. Before each write it publishes an AgentConfigurationChangedEvent carrying the stored
 * old set and the incoming new set. refreshAsync does a full refresh only when the cache has
 * expired, and forceRefreshAsync always does one. refreshTimelineEnabledAsync fetches just
 * timeline_enabled, and only until a full server configuration has ever been received. Each path
 * is fire-and-forget: results are handled inside the Rx chain, and failures are wrapped with a
 * message and passed to UncaughtExceptionSubscriber.
 */
package com.renratro.solutohome.configuration.refresh;

import com.renratro.solutohome.audit.UncaughtExceptionSubscriber;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationExpiration;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationProvider;
import com.renratro.solutohome.configuration.persistence.ConfigurationStorage;
import com.renratro.solutohome.configuration.providers.server.ServerConfigurationRetriever;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.eventBus.events.AgentConfigurationChangedEvent;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public class ConfigurationRefresher {
    private final Logger mLogger = LoggerFactory.getLogger(ConfigurationRefresher.class);

    private final ServerConfigurationRetriever mServerConfigurationRetriever;
    private final CachedConfigurationProvider mCachedConfigurationProvider;
    private final CachedConfigurationExpiration mCachedConfigurationExpiration;
    private final ConfigurationStorage mConfigurationStorage;
    private final EventBus mEventBus;

    public ConfigurationRefresher(ServerConfigurationRetriever serverConfigurationRetriever,
                                  CachedConfigurationProvider cachedConfigurationProvider,
                                  CachedConfigurationExpiration expirationChecker,
                                  ConfigurationStorage configurationStorage,
                                  EventBus eventBus) {
        mServerConfigurationRetriever = serverConfigurationRetriever;
        mCachedConfigurationProvider = cachedConfigurationProvider;
        mCachedConfigurationExpiration = expirationChecker;
        mConfigurationStorage = configurationStorage;
        mEventBus = eventBus;
    }

    /**
     * Returns at once; when the cache has not expired, no request is made.
     */
    public void refreshAsync() {
        if (mCachedConfigurationExpiration.hasExpired()) {
            refreshInternal();
        }
    }

    public void refreshTimelineEnabledAsync() {
        // This single-key fetch runs only before the first full configuration has been received.
        if (!mCachedConfigurationExpiration.hasEverReceivedServerConfiguration()) {
            mServerConfigurationRetriever.getTimelineEnabledConfiguration()
                    .map(new Func1<String, Void>() {
                        @Override
                        public Void call(String timelineEnabled) {
                            // The event's new set holds only this one key, and the old set is read
                            // from storage before the cache writes below.
                            publishConfigurationChanged(ImmutableMap.of(
                                    "timeline_enabled",
                                    timelineEnabled));

                            // Both cache writes happen only on success; on an error neither key
                            // changes.
                            mCachedConfigurationProvider.refresh("timeline_enabled", timelineEnabled);
                            mCachedConfigurationProvider.refresh("~timeline_configuration", Boolean.toString(true));
                            mLogger.debug("Device timeline_enabled configuration refreshed");
                            return null;
                        }
                    }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Void>>() {
                        @Override
                        public Observable<? extends Void> call(Throwable throwable) {
                            // The wrapped exception keeps the original as its cause, and
                            // UncaughtExceptionSubscriber receives it through onError.
                            return Observable.error(new Exception("failed to refresh timeline_enabled configuration on app start", throwable));
                        }
                    }).subscribe(new UncaughtExceptionSubscriber());
        }
    }

    public void forceRefreshAsync() {
        refreshInternal();
    }

    private void refreshInternal() {
        mServerConfigurationRetriever.getAllConfigurations()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mCachedConfigurationExpiration.configurationRequestSent();
                    }
                })
                .map(new Func1<Map<String, String>, Void>() {
                    @Override
                    public Void call(Map<String, String> configurations) {
                        // Adds "~live_configuration" = "true" to the map from the response, so
                        // both the event and the stored set carry it. This needs the response map
                        // to be mutable.
                        configurations.put("~live_configuration", Boolean.toString(true));
                        // Publishing comes before the cache refresh so that the old set is read
                        // from storage before the new values are written.
                        publishConfigurationChanged(configurations);

                        mCachedConfigurationProvider.refresh(configurations);
                        // The update is marked only after the cache refresh returns. If the
                        // refresh throws, the error path runs and only the sent request stays
                        // recorded.
                        mCachedConfigurationExpiration.configurationUpdated();
                        mLogger.debug("Device configuration refreshed");
                        return null;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Void>>() {
                    @Override
                    public Observable<? extends Void> call(Throwable throwable) {
                        return Observable.error(new Exception("failed to refresh configuration on app start", throwable));
                    }
                })
                .subscribe(new UncaughtExceptionSubscriber());
    }

    /**
     * Takes a snapshot of all stored values as the old set and pairs it with the given new set.
     * The new set may be partial, as with the single timeline_enabled map.
     */
    private void publishConfigurationChanged(Map<String, String> newConfigSet) {

        Map<String, String> oldSet = mConfigurationStorage.getAll();
        mEventBus.publish(new AgentConfigurationChangedEvent(oldSet, newConfigSet));
    }
}
