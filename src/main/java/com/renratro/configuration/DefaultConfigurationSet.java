/*
 * Keeps the latest configuration map emitted by a ConfigurationGetter and answers synchronous
 * lookups against that snapshot. The constructor subscribes, and each emission replaces the
 * snapshot with a case-insensitive copy. The getters read that copy and convert the value, falling
 * back to a default or Optional.absent() when the key is missing. The snapshot is null until the
 * getter emits, and ConfigurationGetter emits its static set when it is built.
 */
package com.renratro.configuration;

import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.configuration.utils.ConfigurationValueConverter;
import com.google.common.base.Function;
import com.google.common.base.Optional;

import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

public class DefaultConfigurationSet implements ConfigurationSet {

    private final static Logger logger = LoggerFactory.getLogger(ConfigurationSet.class);
    /**
     * Null until the first emission, then replaced as a whole and never changed in place.
     */
    private Map<String, String> mLatestConfigurationSet;

    public DefaultConfigurationSet(ConfigurationGetter configurationGetter) {
        // keep only the most recently emitted set
        configurationGetter.get().subscribe(
                new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> stringMap) {
                        // The whole map is replaced rather than merged, so keys dropped by a newer
                        // set disappear. Its keys match regardless of case, as ConfigurationStream's
                        // do.
                        Map<String, String> latestConfigurationSet = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                        latestConfigurationSet.putAll(stringMap);
                        DefaultConfigurationSet.this.mLatestConfigurationSet = latestConfigurationSet;
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The previous snapshot stays in use after an error.
                        logger.warn("failed to retrieve config set", throwable);
                    }
                });
    }

    private Map<String, String> get() {
        return mLatestConfigurationSet;
    }

    @Override
    public <T> T get(final String key, final T defaultValue, final Function<String, T> convertor) {
        // A missing key stays absent through transform, so or returns defaultValue.
        return get(key).transform(convertor).or(defaultValue);
    }

    @Override
    public <T> Optional<T> get(final String key, final Function<String, T> convertor) {
        return get(key).transform(convertor);
    }

    @Override
    public Optional<String> get(String key) {
        // Lookups lowercase the key; the stored set matches keys in any case.
        return Optional.fromNullable(get().get(key.toLowerCase()));
    }

    @Override
    public Optional<Boolean> getBoolean(String key) {
        return get(key, new Function<String, Boolean>() {
            @Override
            public Boolean apply(String bool) {
                // Only present values reach here; "TRUE" in any case gives true, and any other
                // text, such as "on", gives false.
                return bool == null ? false : Boolean.parseBoolean(bool);
            }
        });
    }

    @Override
    public String getString(final String key, final String defaultValue) {
        Optional<String> stringOptional = Optional.fromNullable(get().get(key.toLowerCase()));
        // Optional.or rejects a null argument, so a null default goes through orNull and returns
        // null for a missing key.
        return defaultValue == null ? stringOptional.orNull() : stringOptional.or(defaultValue);
    }

    @Override
    public String getString(final String key) {
        return getString(key, null);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // Recognises words like "on", "1" or "disabled"; an unrecognised word falls back to
        // defaultValue.
        return ConfigurationValueConverter.stringToBoolean(Optional.fromNullable(get().get(key.toLowerCase()))).or(defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        // Text that is not an int, such as "12a" or a number past int range, gives defaultValue.
        return ConfigurationValueConverter.stringToInteger(Optional.fromNullable(get().get(key.toLowerCase()))).or(defaultValue);
    }

    @Override
    public Long getLong(String key, long defaultValue) {
        return ConfigurationValueConverter.stringToLong(Optional.fromNullable(get().get(key.toLowerCase()))).or(defaultValue);
    }
}
