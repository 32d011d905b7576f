package com.renratro.permissions;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.permissions.request.admin.AdminAppReceiver;

/**
 * The app as a device administrator, through AdminAppReceiver.
 */
public class AdminPermission {

    private final Context mContext;
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    public AdminPermission(Context context, AnalyticsDispatcher analyticsDispatcher) {
        mContext = context;
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    /**
     * Gives up device administration if the app holds it.
     */
    public void deactivate() {
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) mContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName adminReceiver = new ComponentName(mContext, AdminAppReceiver.class);
        if (devicePolicyManager.isAdminActive(adminReceiver)) {
            devicePolicyManager.removeActiveAdmin(adminReceiver);
            AnalyticsBuilder.from(mAnalyticsDispatcher).createScoped("AdminPermission").dispatch("Deactivated");
        }
    }
}
