/*
 * Base application that installs MultiDex at attach time unless isTesting returns true. After the
 * framework's own onCreate, it builds the AppComponent through the subclass's initAppComponent.
 */
package com.renratro.solutohome.di;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.renratro.solutohome.di.component.AppComponent;

public abstract class InjectingApplication extends Application {

    protected AppComponent mAppComponent;

    @Override
    public void onCreate() {

        super.onCreate();

        initAppComponent();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (!isTesting()) {
            MultiDex.install(this);
        }
    }

    /**
     * Returns whatever initAppComponent assigned, which is still null before onCreate has run.
     */
    public AppComponent getAppComponent() {

        return mAppComponent;
    }

    protected abstract void initAppComponent();

    protected boolean isTesting() {
        return false;
    }
}
