package com.renratro.diframework;

import android.app.Service;

/**
 * Base service whose members are injected in onCreate.
 */
public abstract class InjectingService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

        injectService();
    }

    protected abstract void injectService();
}
