/*
 * Reports whether the app may draw over other apps, as a single DrawOnOtherAppsTelemetry in a
 * one-element list keyed as DrawOnOtherAppsAllowed.
 */
package com.renratro.telemetrycollection.collectors.permissions;

import android.content.Context;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.permissions.DrawPermission;
import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;

public class DrawOnOtherAppsTelemetryCollector implements TelemetryCollector {

    /**
     * Built once per collector from the constructor's context and dispatcher, then queried afresh
     * on every collect call.
     */
    private DrawPermission mDrawPermission;

    public DrawOnOtherAppsTelemetryCollector(Context context, AnalyticsDispatcher analyticsDispatcher) {
        mDrawPermission = new DrawPermission(context, analyticsDispatcher);
    }

    @Override
    public ArrayList<Telemetry> collect() throws Exception {
        DrawOnOtherAppsTelemetry telemetry = new DrawOnOtherAppsTelemetry();
        // Any exception from the permission check is not caught here and propagates out of
        // collect.
        telemetry.PermissionsState = mDrawPermission.isPermitted();
        ArrayList<Telemetry> telemetryList = new ArrayList<Telemetry>();
        telemetryList.add(telemetry);
        return telemetryList;
    }

    @Override
    public TelemetryType getKey() {
        return TelemetryType.DrawOnOtherAppsAllowed;
    }
}
