/*
 * Wraps an AppStorage so string and boolean reads run on the RxJava io scheduler and arrive as
 * Observables, while writes go straight to the storage on the caller's thread.
 */
package com.renratro.solutohome.storage;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.util.async.Async;

public class AppStorageProxy {

    private final AppStorage mAppStorage;

    public AppStorageProxy(final AppStorage appStorage) {
        mAppStorage = appStorage;
    }

    public Observable<String> get(final String key, final String defaultValue) {
        return Async.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return mAppStorage.get(key, defaultValue);
            }
        }, Schedulers.io());
    }

    public void put(String key, String value) {
        mAppStorage.put(key, value);
    }

    public Observable<Boolean> getBoolean(final String key, final Boolean defaultValue) {
        return Async.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The boxed defaultValue is unboxed here, so a null default fails inside the
                // callable rather than at the call site.
                return mAppStorage.getBoolean(key, defaultValue);
            }
        }, Schedulers.io());
    }

    public void putBoolean(String key, Boolean value) {
        mAppStorage.putBoolean(key, value);
    }


}
