package com.renratro.solutohome.screenshare;

import android.content.Context;
import android.content.Intent;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.permissions.DrawPermission;
import com.renratro.permissions.Permission;
import com.renratro.screenshare.Actions;
import com.renratro.screenshare.control.RemoteControlChecker;
import com.renratro.screenshare.permissions.ControlPermission;
import com.renratro.screenshare.permissions.ScreenSharePermission;
import com.renratro.solutohome.screenshare.cryptography.SignedRequest;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.timeline.MainActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Asks the user for each permission in turn and starts ScreenShareService only if every permission
 * that ends the session was granted.
 */
public class ScreenShareServiceStarter{

    private final Logger logger = LoggerFactory.getLogger(ScreenShareServiceStarter.class);

    private final Context mContext;
    private final ConfigurationSet mConfigurationSet;
    private final RemoteControlChecker mRemoteControlChecker;
    private AppStorage mAppStorage;
    private AnalyticsDispatcher mAnalyticsDispatcher;

    public ScreenShareServiceStarter(Context context, AppStorage appStorage, ConfigurationSet configurationSet, RemoteControlChecker remoteControlChecker,
                                     AnalyticsDispatcher analyticsDispatcher) {
        mContext = context;
        mAppStorage = appStorage;
        mConfigurationSet = configurationSet;
        mRemoteControlChecker = remoteControlChecker;
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    public void start(final String relayHost, final SignedRequest signedRequest, String screenShareRequestType, String screenShareTriggerType) {

        boolean arePermissionsRequested = mConfigurationSet.getBoolean("isRequestPermissionsOnSessionStartEnabled", false);
        // Screen control is enabled only when permission requests are on, control is available,
        // and the control-only setting is true.
        final boolean isScreenControlEnabled = arePermissionsRequested && mRemoteControlChecker.isAvailable() && mConfigurationSet.getBoolean("isOnlyControlEnabled", false);

        final String sessionId = signedRequest.Payload.SessionId;

        final String analyticsScope = isScreenControlEnabled ? "ScreenControl" : "ScreenShare";
        final AnalyticsBuilder screenShareAnalytics = AnalyticsBuilder.from(mAnalyticsDispatcher).createScoped(analyticsScope).withIdentity("SessionId", sessionId);

        AnalyticsBuilder.from(screenShareAnalytics.build())
                .createScoped("Request")
                .withExtra("ScreenShareRequestType", screenShareRequestType)
                .withExtra("ScreenShareTriggerType", screenShareTriggerType)
                .dispatch("Received");


        // The screen share permission always comes first; getScreenShareResultData depends on this
        // order.
        final Permission[] permissions = getPermissions(arePermissionsRequested, isScreenControlEnabled, screenShareAnalytics, analyticsScope, sessionId);

        Observable.from(permissions)
                .concatMap(new Func1<Permission, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Permission permission) {
                        return permission.onPermission().map(new Func1<Boolean,Boolean>() {
                            @Override
                            public Boolean call(Boolean permitted) {
                                return permitted || !permission.shouldEndSession();
                            }
                        });
                    }
                })
                .takeWhile(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean permissionMet) {
                        return permissionMet;
                    }
                })
                .subscribe(Actions.noop(), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        screenShareAnalytics.createScoped("Request").dispatch("Error");
                        logger.error("Unexpected error while waiting for user permissions approval", throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Completion also follows an early stop, so the permissions are checked
                        // again here before the service is started.
                        if (!checkPermissions(permissions)) return;

                        Intent screenShareServiceIntent = getScreenShareServiceIntent();
                        // Any running service is stopped first, so the new session starts in a
                        // fresh service instance.
                        mContext.stopService(screenShareServiceIntent);
                        screenShareServiceIntent = getScreenShareServiceIntent();
                        screenShareServiceIntent.putExtra("RemoteSessionRequestJson", new Gson().toJson(signedRequest));
                        screenShareServiceIntent.putExtra("RelayHost", relayHost);
                        screenShareServiceIntent.putExtra("AnalyticsScope", analyticsScope);
                        // When no device id is stored, an all-zero identifier is sent instead.
                        screenShareServiceIntent.putExtra("AnonymousId", mAppStorage.get("deviceId", "00000000-0000-0000-0000-000000000000"));
                        screenShareServiceIntent.putExtra("PermissionRequestResultData", getScreenShareResultData(permissions));
                        screenShareServiceIntent.setAction("com.renratro.screenshareservice.action.startforeground");
                        mContext.startService(screenShareServiceIntent);
                    }
                });
    }

    private Permission[] getPermissions(boolean arePermissionsRequested, boolean isScreenControlEnabled, AnalyticsBuilder screenShareAnalytics, String analyticsScope, String sessionId) {
        final boolean useReactNativeScreenShareActivity = mConfigurationSet.getBoolean("isReactNativeEnabledInPrePermissions", false);
        // The React Native setting chooses which activity shows the screen share permission
        // prompt.
        final Class screenSharePermissionActivity = useReactNativeScreenShareActivity ? MainActivity.class : ScreenShareActivity.class;

        List<Permission> permissions = new ArrayList<>();
        AnalyticsDispatcher analyticsDispatcher = screenShareAnalytics.build();

        permissions.add(new ScreenSharePermission(mContext, analyticsDispatcher, analyticsScope, screenSharePermissionActivity, sessionId));
        if(arePermissionsRequested) {
            permissions.add(new DrawPermission(mContext, analyticsDispatcher));
            if(isScreenControlEnabled) {
                permissions.add(new ControlPermission(mContext, analyticsDispatcher, mConfigurationSet, mRemoteControlChecker));
            }
        }

        return permissions.toArray(new Permission[permissions.size()]);
    }

    private boolean checkPermissions(Permission[] permissions) {
        for (Permission permission : permissions)
        {
            if(!permission.isPermitted())
            {
                if (permission.shouldEndSession())
                {
                    return false;
                }
            }
        }
        return true;
    }

    private Intent getScreenShareResultData(Permission[] permissions) {
        // Assumes index 0 holds the ScreenSharePermission that getPermissions always adds first.
        return ((ScreenSharePermission)permissions[0]).getResultData();
    }

    private Intent getScreenShareServiceIntent() {
        return new Intent(mContext, ScreenShareService.class);
    }
}
