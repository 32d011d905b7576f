package com.renratro.solutohome.bootstrap;

import com.renratro.solutohome.storage.AppStorage;

/**
 * Keeps the app's version in its storage; AppModule provides it, and nothing binds it yet.
 */
public class VersionPersister {
    private final AppStorage mAppStorage;

    public VersionPersister(AppStorage appStorage) {
        mAppStorage = appStorage;
    }
}
