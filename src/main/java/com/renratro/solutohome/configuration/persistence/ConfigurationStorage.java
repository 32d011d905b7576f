package com.renratro.solutohome.configuration.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Stores configurations as strings in {@link android.content.SharedPreferences}
 */
public class ConfigurationStorage {
    private SharedPreferences _sharedPreferences;

    public ConfigurationStorage(Context context) {
        // MODE_MULTI_PROCESS lets other processes of the app see writes to this file.
        _sharedPreferences = context.getSharedPreferences("mConfigurationStorage", Context.MODE_MULTI_PROCESS);
    }

    /**
     * get a config value from the storage
     *
     * @param key configuration key
     * @param defaultValue value returned if {@code key} is not stored
     * @return configuration value
     */
    public String get(String key, String defaultValue) {
        return _sharedPreferences.getString(key, defaultValue);
    }

    /**
     * puts a config value into the shared preferences
     *
     * @param key   Configuration key
     * @param value Configuration value
     */
    public void put(String key, String value) {
        // The key is stored as given, not lower-cased; commit writes synchronously.
        _sharedPreferences.edit().putString(key, value).commit();
    }
    /**
     * clears the shared preferences
     *
     */
    public void clear() {
        // Committed apart from putAll, so a read between the two sees an empty store.
        _sharedPreferences.edit().clear().commit();
    }

    /**
     * Gets all key/values in the {@link ConfigurationStorage}
     */
    public Map<String, String> getAll(){
        // Returns a view computed on access, not a copied map; callers that need a fixed snapshot
        // must copy it.
        return Maps.transformEntries(_sharedPreferences.getAll(), new Maps.EntryTransformer<String, Object, String>() {
            @Override
            public String transformEntry(String key, Object value) {
                //all values are written as strings by this class, so converting them back is safe
                return value.toString();
            }
        });
    }

    /**
     * Puts a collection of key/values into the {@link ConfigurationStorage}, lower-casing the keys
     */
    public void putAll(Map<String, String> values) {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        for (Map.Entry<String, String> value : values.entrySet()) {
            // Null keys are skipped because lower-casing them would throw. Keys such as "Theme"
            // and "theme" collide, and the one iterated last wins.
            if (value.getKey() == null) continue;
            editor.putString(value.getKey().toLowerCase(), value.getValue());
        }
        // All entries are written in one commit.
        editor.commit();
    }

    public boolean contains(String configurationKey)
    {
        // The key is checked as given, so a key written by putAll is found only in lower case.
        return _sharedPreferences.contains(configurationKey);
    }
}
