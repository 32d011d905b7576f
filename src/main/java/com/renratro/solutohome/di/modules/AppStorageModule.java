/*
 * Binds AppStorage to an EventsRaisingAppStorage that wraps the given SharedPrefStorage and is
 * handed the EventBus, building a new wrapper on every call.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.EventsRaisingAppStorage;
import com.renratro.solutohome.storage.SharedPrefStorage;

public class AppStorageModule {
    AppStorage provideAppStorage(EventBus appEventBus, SharedPrefStorage sharedPrefStorage) {
        return new EventsRaisingAppStorage(appEventBus, sharedPrefStorage);
    }
}
