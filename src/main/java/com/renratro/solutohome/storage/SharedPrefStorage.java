/*
 * Implements AppStorage over one Android SharedPreferences file opened in the constructor, mapping
 * each typed put and get to the matching preference call. Every put opens its own editor and
 * commits it, so each write is a separate synchronous disk write.
 */
package com.renratro.solutohome.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPrefStorage implements AppStorage {

    private SharedPreferences _sharedPreferences;

    public SharedPrefStorage(Context appCtx) {
        _sharedPreferences = appCtx.getSharedPreferences("ltedata", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
    }

    @Override
    public void put(String key, String value) {
        // commit blocks until the write finishes; its boolean success result is not passed back to
        // callers.
        _sharedPreferences.edit().putString(key, value).commit();
    }

    @Override
    public void putInt(String key, int value) {
        _sharedPreferences.edit().putInt(key, value).commit();
    }

    @Override
    public void putLong(String key, long value) {
        _sharedPreferences.edit().putLong(key, value).commit();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        _sharedPreferences.edit().putBoolean(key, value).commit();
    }

    @Override
    public String get(String key, String defaultValue) {
        return _sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return _sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return _sharedPreferences.getLong(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return _sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public boolean contains(String key) {
        return _sharedPreferences.contains(key);
    }

    @Override
    public boolean existsString(String key) {
        // A sentinel default tells absent keys apart: the result is false when the key is missing
        // or when its stored string equals the sentinel itself. A non-string value under the key
        // makes getString throw ClassCastException.
        return !_sharedPreferences.getString(key, "SharedPrefStorage__DEFAULT").equals("SharedPrefStorage__DEFAULT");
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        // As with the other getters, defaultValue is returned when the key is absent.
        return _sharedPreferences.getStringSet(key, defaultValue);
    }

    @Override
    public void putStringSet(String key, Set<String> values) {
        _sharedPreferences.edit().putStringSet(key, values).commit();
    }
}
