/*
 * Fetches a friendly name for this device's model and caches it in AppStorage under
 * "modelFriendlyName". Once any value is stored, including the fallback "device", later calls make
 * no request.
 */
package com.renratro.solutohome.friendlyName;

import android.os.Build;

import com.renratro.solutohome.storage.AppStorage;

import dagger.Lazy;

import rx.functions.Action1;

public class FriendlyNameGetter {
    /**
     * Lazy, so the API instance is obtained only when a fetch is actually needed.
     */
    final Lazy<FriendlyNameApi> mFriendlyNameApi;
    final AppStorage mAppStorage;

    public FriendlyNameGetter(Lazy<FriendlyNameApi> friendlyNameApi, AppStorage appStorage) {
        mFriendlyNameApi = friendlyNameApi;
        mAppStorage = appStorage;
    }

    public void getFriendlyName() {
        // The request runs only while the cached name is empty. retry(3) allows up to four
        // attempts in total before the error action stores the fallback.
        if (mAppStorage.get("modelFriendlyName", "").isEmpty())
            mFriendlyNameApi.get().getFriendlyName(Build.MODEL).retry(3).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    mAppStorage.put("modelFriendlyName", s);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    mAppStorage.put("modelFriendlyName", "device");
                }
            });
    }
}
