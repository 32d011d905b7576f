/*
 * Decorates another AppStorage so each write is followed by an AppStorageChangedEvent carrying the
 * written key on the event bus. Reads, contains and existsString pass straight to the wrapped
 * storage and publish nothing. Subscribers learn only which key changed, not its new value, so
 * they must read it back from storage.
 */
package com.renratro.solutohome.storage;

import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.eventBus.events.AppStorageChangedEvent;

import java.util.Set;

public class EventsRaisingAppStorage implements AppStorage {
    private final AppStorage mAppStorage;
    private final EventBus mEventBus;

    /**
     * {@link AppStorage} decorator that raises an event on put operations.
     */
    public EventsRaisingAppStorage(EventBus eventBus, AppStorage appStorage) {
        mAppStorage = appStorage;
        mEventBus = eventBus;
    }

    @Override
    public void put(String key, String value) {
        // The write comes before the publish so a subscriber reading the key sees the new value
        // when the delegate writes synchronously; if the write throws, no event is published.
        mAppStorage.put(key, value);
        mEventBus.publish(new AppStorageChangedEvent(key));
    }

    @Override
    public void putInt(String key, int value) {
        mAppStorage.putInt(key, value);
        // Each put publishes even when the stored value is unchanged, so subscribers may see
        // repeated events for one key.
        mEventBus.publish(new AppStorageChangedEvent(key));
    }

    @Override
    public void putLong(String key, long value) {
        mAppStorage.putLong(key, value);
        mEventBus.publish(new AppStorageChangedEvent(key));
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mAppStorage.putBoolean(key, value);
        mEventBus.publish(new AppStorageChangedEvent(key));
    }

    @Override
    public String get(String key, String defaultValue) {
        return mAppStorage.get(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return mAppStorage.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mAppStorage.getLong(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return mAppStorage.getBoolean(key, defaultValue);
    }

    @Override
    public boolean existsString(String key) {
        return mAppStorage.existsString(key);
    }

    @Override
    public boolean contains(String key) {
        return mAppStorage.contains(key);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return mAppStorage.getStringSet(key, defaultValue);
    }

    @Override
    public void putStringSet(String key, Set<String> values) {
        // Set writes publish the same key-only event as the single-value puts.
        mAppStorage.putStringSet(key, values);
        mEventBus.publish(new AppStorageChangedEvent(key));
    }
}
