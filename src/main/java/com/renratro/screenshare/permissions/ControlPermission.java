package com.renratro.screenshare.permissions;

import android.content.Context;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.permissions.Permission;
import com.renratro.screenshare.control.RemoteControlChecker;

import rx.Observable;

/**
 * Control of the screen by the technician, held when this device can inject input. Lacking it ends
 * the session only when the session is for control alone ("isOnlyControlEnabled").
 */
public class ControlPermission implements Permission {
    private final AnalyticsDispatcher mAnalyticsDispatcher;
    private final ConfigurationSet mConfigurationSet;
    private final RemoteControlChecker mRemoteControlChecker;

    public ControlPermission(Context context, AnalyticsDispatcher analyticsDispatcher, ConfigurationSet configurationSet,
                             RemoteControlChecker remoteControlChecker) {
        mAnalyticsDispatcher = analyticsDispatcher;
        mConfigurationSet = configurationSet;
        mRemoteControlChecker = remoteControlChecker;
    }

    @Override
    public Observable<Boolean> onPermission() {
        boolean permitted = isPermitted();
        AnalyticsBuilder.from(mAnalyticsDispatcher).createScoped("ControlPermission").dispatch(permitted ? "Granted" : "Unavailable");
        return Observable.just(permitted);
    }

    @Override
    public boolean isPermitted() {
        return mRemoteControlChecker.isAvailable();
    }

    @Override
    public boolean shouldEndSession() {
        return mConfigurationSet.getBoolean("isOnlyControlEnabled", false);
    }
}
