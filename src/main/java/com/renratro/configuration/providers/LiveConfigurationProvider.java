package com.renratro.configuration.providers;

import java.util.Map;

import rx.Observable;

/**
 * Provides ever-emitting configuration values
 */
public interface LiveConfigurationProvider {
	/**
	 * ConfigurationGetter merges each emitted map over the static values, with live keys winning.
	 */
	Observable<Map<String, String>> get();
}
