package com.renratro.configuration.getter;

import com.renratro.configuration.providers.LiveConfigurationProvider;
import com.renratro.configuration.providers.StaticConfigurationProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * Retrieves configurations from a set of providers (both static and live), aggregates them, and returns an Observable that is live wherever it can
 * be.
 */
public class ConfigurationGetter {
	private final static Logger logger = LoggerFactory.getLogger(ConfigurationGetter.class);
	/**
	 * A BehaviorSubject replays the latest aggregated set, so late subscribers still get the
	 * static set straight away.
	 */
	private final BehaviorSubject<Map<String, String>> mAggregatedSet = BehaviorSubject.create();


	/**
	 * Create a configuration getter with a set of static providers and an optional live provider
	 *
	 * @param staticConfigurationProviders
	 * @param liveConfigurationProvider - only one allowed, optional
	 */
	public ConfigurationGetter(List<StaticConfigurationProvider> staticConfigurationProviders, LiveConfigurationProvider liveConfigurationProvider) {
		// Statics are merged once here and reused for every live update.
		final Map<String, String> staticSet = getStaticConfigurationSet(staticConfigurationProviders);
		// emit static set
		mAggregatedSet.onNext(staticSet);
		// Without a live provider the stream emits the static set only and never completes.
		if (liveConfigurationProvider == null) {
			// no dynamic configuration
			return;
		}

		Observable<Map<String, String>> liveConfigurationObservable = getLiveConfigurationSet(liveConfigurationProvider);
		// Errors from the live stream are logged, and the last aggregated set stays in place.
		liveConfigurationObservable.subscribe(new Action1<Map<String, String>>() {
			@Override
			public void call(Map<String, String> liveConfigurationSet) {
				// build a new object
				final Map<String, String> newSet = new HashMap<>();
				// we should ALWAYS include statics
				newSet.putAll(staticSet);
				// then live overrides static always
				newSet.putAll(liveConfigurationSet);
				// emit
				mAggregatedSet.onNext(newSet);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				logger.warn("Live configuration provider emitted an error", throwable);
			}
		});
	}

	public Observable<Map<String, String>> get() {
		return mAggregatedSet;
	}

	//region Helpers
	private Map<String, String> getStaticConfigurationSet(List<StaticConfigurationProvider> providers) {
		Map<String, String> set = new HashMap<>();
		// Later providers overwrite earlier ones on duplicate keys.
		for (int i = 0; i < providers.size(); i++) {
			try {
				Map<String, String> partial = providers.get(i).get();
				// putAll on a null result throws the NullPointerException caught below, so one bad
				// provider does not stop the others.
				set.putAll(partial);
			} catch (NullPointerException e) {
				// The logged name is the list class, not the failing provider.
				logger.warn("Static configuration provider [" + providers.getClass().getName() + "] returned null result", e);
			} catch (Exception e) {
				logger.warn("Static configuration provider [" + providers.getClass().getName() + "] threw an exception", e);
			}
		}
		return set;
	}

	private Observable<Map<String, String>> getLiveConfigurationSet(LiveConfigurationProvider configProvider) {
		return configProvider.get();
	}
	//endregion
}
