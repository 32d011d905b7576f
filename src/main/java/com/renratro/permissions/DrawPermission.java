package com.renratro.permissions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.permissions.request.PermissionRequest;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Drawing over other apps. Before Android M it comes with the install; from M on the user turns it
 * on in the system settings, which onPermission opens through PermissionRequest. A session goes on
 * without it, only drawing on the screen is left out.
 */
public class DrawPermission implements Permission {

    private static final int REQUEST_CODE = 1001;
    private static final int REQUEST_TIMEOUT_MINUTES = 5;

    private final Context mContext;
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    public DrawPermission(Context context, AnalyticsDispatcher analyticsDispatcher) {
        mContext = context;
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    @Override
    public Observable<Boolean> onPermission() {
        if (isPermitted()) {
            return Observable.just(true);
        }

        final AnalyticsBuilder analytics = AnalyticsBuilder.from(mAnalyticsDispatcher).createScoped("DrawPermission");
        analytics.dispatch("Requested");

        Bundle extras = new Bundle();
        extras.putParcelable(PermissionRequest.PERMISSION_INTENT, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + mContext.getPackageName())));
        extras.putInt(PermissionRequest.REQUEST_CODE, REQUEST_CODE);

        // The settings screen gives no result of its own, so the permission is read again once it
        // is closed.
        return PermissionRequest.start(mContext, extras, REQUEST_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                .map(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent resultIntent) {
                        boolean permitted = isPermitted();
                        analytics.dispatch(permitted ? "Granted" : "Denied");
                        return permitted;
                    }
                });
    }

    @Override
    public boolean isPermitted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext);
    }

    @Override
    public boolean shouldEndSession() {
        return false;
    }
}
