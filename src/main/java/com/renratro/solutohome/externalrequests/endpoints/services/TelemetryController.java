/*
 * Carries out the two telemetry actions for external requests: starting the battery sampling
 * service, and collecting and sending one named telemetry type through
 * TelemetryCollectionAndSending.
 */
package com.renratro.solutohome.externalrequests.endpoints.services;

import android.content.Context;
import android.content.Intent;

import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;
import com.renratro.solutohome.util.AppState;
import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatterySamplingService;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;

public class TelemetryController {

    private final TelemetryCollectionAndSending mTelemetryCollectionAndSending;
    private final Context context;

    public TelemetryController(TelemetryCollectionAndSending telemetryCollectionAndSending, Context context) {
        mTelemetryCollectionAndSending = telemetryCollectionAndSending;
        this.context = context;
    }

    public void collectBatterySample() {
        // Battery sampling starts only while AppState reports the app in the foreground; otherwise
        // the request is dropped without any error.
        if (AppState.isAppOnForeground(context)) {
            Intent batteryCollectionIntent = new Intent(context, BatterySamplingService.class);
            context.startService(batteryCollectionIntent);
        }
    }

    public void collectTelemetry(String telemetryTypeName) {
        ArrayList<TelemetryType> telemetryTypes = new ArrayList<>();
        // When the name lookup returns null, nothing is collected and no error is reported.
        TelemetryType telemetryType = TelemetryType.getKeyByName(telemetryTypeName);
        if (telemetryType != null) {
            telemetryTypes.add(telemetryType);
            // The list holds exactly one type here, since collectAndSend takes a list.
            mTelemetryCollectionAndSending.collectAndSend(context, telemetryTypes);
        }
    }
}
