/*
 * Exposes stored configuration as a BehaviorSubject of key/value maps. get loads
 * ConfigurationStorage on its first call and returns the same subject after that. The refresh
 * methods write to storage and push the re-read map, so late subscribers get the latest values
 * immediately.
 */
package com.renratro.solutohome.configuration.persistence;

import com.renratro.configuration.providers.LiveConfigurationProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class CachedConfigurationProvider implements LiveConfigurationProvider {
    private BehaviorSubject<Map<String, String>> cache;
    private boolean isInit;
    private final ConfigurationStorage mConfigurationStorage;

    @Inject
    public CachedConfigurationProvider(ConfigurationStorage configurationStorage) {
        cache = BehaviorSubject.create();
        isInit = false;
        mConfigurationStorage = configurationStorage;
    }

    @Override
    public Observable<Map<String, String>> get() {
        if (isInit) return cache;

        //lazy-load values
        Map<String, String> vals = mConfigurationStorage.getAll();
        if (vals == null) {
            // A null result from storage is replaced by an empty map, so the first value pushed is
            // never null.
            cache.onNext(new HashMap<String, String>());
        } else {
            cache.onNext(vals);
        }
        isInit = true;
        return cache;
    }

    public void refresh(Map<String, String> values) {
        // Clearing before putAll replaces the whole set, so keys missing from values are removed.
        mConfigurationStorage.clear();
        mConfigurationStorage.putAll(values);
        // Subscribers get the stored map, with the lower-cased keys the readers look up.
        cache.onNext(mConfigurationStorage.getAll());
    }
    /**
     * Stores the key exactly as given, with no lower-casing; ConfigurationProxy lower-cases keys
     * before calling this.
     */
    public void refresh(String key, String value) {
        mConfigurationStorage.put(key, value);
        cache.onNext(mConfigurationStorage.getAll());
    }
}
