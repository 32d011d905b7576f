/*
 * Starts telemetry collection when a periodic alarm broadcast arrives, but only while the app is
 * in the foreground; otherwise the broadcast is ignored.
 */
package com.renratro.solutohome.telemetry.periodic;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionService;
import com.renratro.solutohome.util.AppState;

public class TelemetryPeriodicCollectionBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(AppState.isAppOnForeground(context)) {
            // The incoming intent is copied so its action and extras reach the service.
            // startWakefulService keeps the device awake until the service finishes handling it.
            Intent serviceIntent = new Intent(intent);
            serviceIntent.setClass(context, TelemetryCollectionService.class);
            startWakefulService(context, serviceIntent);
        }
    }
}
