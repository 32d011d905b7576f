/*
 * Starts an immediate telemetry collection run, but only while the app is in the foreground. The
 * adapter builds an intent that lists the requested types, and that intent is then aimed at the
 * collection service and started.
 */
package com.renratro.solutohome.telemetry.collectionservice;

import android.content.Context;
import android.content.Intent;

import com.renratro.solutohome.util.AppState;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;

public class TelemetryCollectionAndSending {

    private TelemetryCollectionServiceAdapter mTelemetryCollectionServiceAdapter;

    public TelemetryCollectionAndSending(TelemetryCollectionServiceAdapter telemetryCollectionServiceAdapter) {
        this.mTelemetryCollectionServiceAdapter = telemetryCollectionServiceAdapter;
    }

    /**
     * When the app is not in the foreground the call does nothing, and the requested types are
     * dropped rather than queued for later.
     */
    public void collectAndSend(Context context, ArrayList<TelemetryType> types) {
        if (AppState.isAppOnForeground(context)) {
            Intent intent = mTelemetryCollectionServiceAdapter.createImmediateCollectionIntent(types, context);
            // Sets the target to the collection service explicitly, whatever component the
            // adapter's intent already names.
            intent.setClass(context, TelemetryCollectionService.class);
            context.startService(intent);
        }
    }
}
