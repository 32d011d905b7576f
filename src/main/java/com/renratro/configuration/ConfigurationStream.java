package com.renratro.configuration;

import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.configuration.utils.StringBooleanConverter;
import com.google.common.base.Converter;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * Exposes an Observable that emits configuration key/value strings as soon as they arrive. Off this stream, you can filter out to just pick the
 * configuration you need and distinctUntilChanged() for what you care about strictly.
 * 
 */
public class ConfigurationStream {
	/**
	 * Only the parse-failure path in the typed getters writes to this log.
	 */
	private final static Logger mLogger = LoggerFactory.getLogger(ConfigurationStream.class);
	private final ConfigurationGetter mConfigurationGetter;

	public ConfigurationStream(ConfigurationGetter configurationGetter) {
		this.mConfigurationGetter = configurationGetter;
	}

	/**
	 * Flattens every aggregated configuration set into its key/value entries
	 * 
	 * @return a key/value event stream
	 */
	public Observable<Map.Entry<String, String>> get() {
		// Each emitted set becomes one event per entry, so a key present in every set is
		// re-emitted on every update.
		return mConfigurationGetter.get().flatMapIterable(new Func1<Map<String, String>, Iterable<Map.Entry<String, String>>>() {
			@Override
			public Iterable<Map.Entry<String, String>> call(Map<String, String> stringMap) {
				return stringMap.entrySet();
			}
		});
	}

	/**
	 * Listen to events from live configuration, filter for a specific string and return the value as a string
	 * 
	 * @param key
	 * @return an observable that updates only when the value has changed
	 */
	public Observable<String> getString(final String key) {
		// The identity converter passes the string through unchanged, so only distinctUntilChanged
		// limits repeats.
		return get(key, Converter.<String>identity());
	}

	/**
	 * Listen to events  from live configuration, filter for a specific string and return the value as a boolean
	 *
	 * @param key
	 * @return an observable that updates only when the value has changed
	 */
	public Observable<Boolean> getBoolean(final String key) {
		// Blank or whitespace-only values map to null; any other text other than "true" in any
		// case maps to false.
		return get(key, new StringBooleanConverter());
	}

	/**
	 * Listen to events from live configuration, filter for a specific string and return the value as an integer, log an error if conversion fails
	 *
	 * @param key
	 * @return an observable that updates only when the value has changed
	 */
	public Observable<Integer> getInt(final String key) {
		// Non-numeric text makes the converter throw, which is logged and turns into a null
		// emission.
		return get(key, Ints.stringConverter());
	}

	/**
	 * Listen to events from live configuration, filter for a specific string and return the value as a long, log an error if conversion fails
	 *
	 * @param key
	 * @return an observable that updates only when the value has changed
	 */
	public Observable<Long> getLong(final String key) {
		return get(key, Longs.stringConverter());
	}

	/**
	 * The key is matched without regard to case against every entry of every aggregated set.
	 */
	private <T> Observable<T> get(final String key, final Converter<String, T> converter) {
		return
				get()
						.filter(new Func1<Map.Entry<String, String>, Boolean>() {
							@Override
							public Boolean call(Map.Entry<String, String> stringEntry) {
								return stringEntry.getKey().equalsIgnoreCase(key);
							}
						})
						.map(new Func1<Map.Entry<String, String>, T>() {
							@Override
							public T call(Map.Entry<String, String> stringEntry) {
								try {
									// A failed conversion yields null downstream rather than
									// ending the stream with an error.
									return converter.convert(stringEntry.getValue());
								} catch (Exception e) {
									mLogger.error("ConfigurationStream parse error. Key=[" + key + "], Value=[" + stringEntry.getValue() + "]");
									return null;
								}
							}
						})
						.distinctUntilChanged();
	}
}
