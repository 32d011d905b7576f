package com.renratro.diframework;

import android.app.IntentService;

/**
 * Base intent service whose members are injected in onCreate, before any intent is handled.
 */
public abstract class InjectingIntentService extends IntentService {

    public InjectingIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        injectService();
    }

    protected abstract void injectService();
}
