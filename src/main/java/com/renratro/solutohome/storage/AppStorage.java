package com.renratro.solutohome.storage;

import java.util.Set;

/**
 * Key-value store for app settings. Every put replaces any value already stored under the same
 * key.
 */
public interface AppStorage {
    void put(String key, String value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putBoolean(String key, boolean value);

    void putStringSet(String key, Set<String> value);

    /**
     * Gets a stored value. If nothing is stored then defaultValue is returned
     */
    String get(String key, String defaultValue);

    /**
     * Gets a stored value. If nothing is stored then defaultValue is returned
     */
    int getInt(String key, int defaultValue);

    /**
     * Returns defaultValue when nothing is stored under key.
     */
    long getLong(String key, long defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    /**
     * True if key holds a value of any type.
     */
    boolean contains(String key);

    /**
     * True only if key holds a string value.
     */
    boolean existsString(String key);

    Set<String> getStringSet(String key, Set<String> defaultValue);

}
