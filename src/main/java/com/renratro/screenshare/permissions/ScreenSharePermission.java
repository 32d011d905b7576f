package com.renratro.screenshare.permissions;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.permissions.Permission;
import com.renratro.screenshare.UserPermissionHandler;

import rx.Observable;
import rx.functions.Func1;

/**
 * The user's consent to capture the screen. The given activity shows the pre-permission screen
 * for the session, then the system's capture consent (the PermissionIntent extra); the consent's
 * result data (the "ResultData" extra of the approval broadcast) is what screen capture needs.
 */
public class ScreenSharePermission implements Permission {
    private final Context mContext;
    private final AnalyticsDispatcher mAnalyticsDispatcher;
    private final String mSessionType;
    private final Class mActivity;
    private final String mSessionId;
    private Intent mResultData;

    public ScreenSharePermission(Context context, AnalyticsDispatcher analyticsDispatcher, String sessionType,
                                 Class activity, String sessionId) {
        mContext = context;
        mAnalyticsDispatcher = analyticsDispatcher;
        mSessionType = sessionType;
        mActivity = activity;
        mSessionId = sessionId;
    }

    @Override
    public Observable<Boolean> onPermission() {
        final AnalyticsBuilder analytics = AnalyticsBuilder.from(mAnalyticsDispatcher).createScoped("ScreenSharePermission");
        analytics.dispatch("Requested");

        MediaProjectionManager projectionManager = (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent activityIntent = new Intent(mContext, mActivity);
        activityIntent.putExtra("PermissionIntent", projectionManager.createScreenCaptureIntent());
        activityIntent.putExtra("PermissionType", "ScreenShare");
        activityIntent.putExtra("SessionType", mSessionType);

        return UserPermissionHandler.onUserPermissionResponse(mContext, mSessionId, activityIntent)
                .map(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent approval) {
                        mResultData = approval == null ? null : approval.<Intent>getParcelableExtra("ResultData");
                        boolean permitted = isPermitted();
                        analytics.dispatch(permitted ? "Granted" : "Denied");
                        return permitted;
                    }
                });
    }

    @Override
    public boolean isPermitted() {
        return mResultData != null;
    }

    @Override
    public boolean shouldEndSession() {
        return true;
    }

    public Intent getResultData() {
        return mResultData;
    }
}
