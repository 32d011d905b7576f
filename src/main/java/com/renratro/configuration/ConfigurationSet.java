package com.renratro.configuration;

import com.google.common.base.Function;
import com.google.common.base.Optional;

/**
 * Gets aggregated, synchronized configurations from a set of configuration providers.
 */
public interface ConfigurationSet {

    /**
     * Retrieve any existing configuration value from the lists of providers.
     * 
     * @param key
     *            case insensitive name
     * @return The first string value found if exists, else Optional.absent().
     */
    Optional<String> get(String key);

    /**
     * Retrieve any existing configuration value from the lists of providers and transform it.
     * 
     * @param key
     *            case insensitive name
     * @param transformer
     *            Converter,Parser & Transformer
     * @return The transformed object if value existed and did not throw an error
     */
    <T> Optional<T> get(String key, Function<String, T> transformer);

    /**
     * Retrieve any existing value from the lists of providers and transform it to something else.
     * 
     * @param key
     *            case insensitive name
     * @param defaultValue
     *            default value
     * @param transformer
     *            transforms the found value into T
     * @return The first non-null value found, else default.
     */
    <T> T get(String key, T defaultValue, Function<String, T> transformer);

    /**
     * Returns the raw string, or null when the key is absent.
     */
    String getString(String key);

    /**
     * A null default behaves like the one-argument form and yields null for a missing key.
     */
    String getString(String key, String defaultValue);

    Optional<Boolean> getBoolean(String key);

    boolean getBoolean(String key, boolean defaultValue);

    /**
     * Falls back to the default when the key is missing or the value is not a valid int.
     */
    int getInt(String key, int defaultValue);

    /**
     * Boxed on return, but the value is never null because the default fills any gap.
     */
    Long getLong(String key, long defaultValue);
}
