package com.renratro.solutohome;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The main activity last created, for services that need an activity (placing a call). Held weakly, so a
 * destroyed activity is not kept alive; get() returns null before the first set or after it is collected.
 */
public class MainActivityProvider {

    private WeakReference<Activity> mActivity = new WeakReference<>(null);

    public void set(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public Activity get() {
        return mActivity.get();
    }
}
