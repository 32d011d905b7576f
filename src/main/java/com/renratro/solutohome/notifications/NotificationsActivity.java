package com.renratro.solutohome.notifications;

import android.os.Bundle;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.di.InjectingReactNativeActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;

import javax.inject.Inject;

/**
 * Shows a notification's content on the notifications React Native host, without starting the
 * whole app. The "origin" and "data" extras it is started with reach the JS as launch options.
 */
public class NotificationsActivity extends InjectingReactNativeActivity {
    @Inject
    ConfigurationSet mConfigurationSet;

    @Inject
    AnalyticsDispatcher mAnalyticsDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsBuilder.from(mAnalyticsDispatcher)
                .createScoped("NotificationsActivity")
                .withExtra("Origin", getIntent().getStringExtra("origin"))
                .dispatch("Launch");
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactNativeHost getReactNativeHost() {
                return ((DramelinHomeApp) getApplication()).getReactNativeNotificationsHost();
            }

            @Override
            protected Bundle getLaunchOptions() {
                Bundle launchOptions = new Bundle();
                launchOptions.putString("origin", getIntent().getStringExtra("origin"));
                launchOptions.putString("data", getIntent().getStringExtra("data"));
                return launchOptions;
            }
        };
    }

    @Override
    protected String getMainComponentName() {
        return "HomeNotificationsReactNative";
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        if ("background".equals(mConfigurationSet.getString("backbutton_behaviour"))) {
            moveTaskToBack(true);
        } else {
            super.invokeDefaultOnBackPressed();
        }
    }

    @Override
    protected void injectActivity() {
        ((DramelinHomeApp) getApplication()).getAppComponent().inject(this);
    }
}
