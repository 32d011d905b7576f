/*
 * Forwards battery broadcasts to BatterySamplesAggregatorService, but only while the app is in the
 * foreground; otherwise the broadcast is dropped.
 */
package com.renratro.solutohome.telemetry.batterySamples;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renratro.solutohome.util.AppState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives battery change notifications. While the app is in the foreground, passes the received data
 * to {@link BatterySamplesAggregatorService} for processing.
 */
public class BatterySamplesAggregatorReceiver extends BroadcastReceiver {

    private static final Logger logger = LoggerFactory.getLogger(BatterySamplesAggregatorReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from the foreground check or the service start is logged rather than
        // thrown out of onReceive.
        try {
            if (AppState.isAppOnForeground(context)) {
                Intent serviceIntent = new Intent(context, BatterySamplesAggregatorService.class);
                // Copies all extras of the incoming battery intent so the service gets the same
                // battery data the broadcast carried.
                serviceIntent.putExtras(intent);
                context.startService(serviceIntent);
            }
        } catch (Exception e) {
            logger.error("Unknown exception was caught in " + BatterySamplesAggregatorReceiver.class.getSimpleName(), e);
        }
    }
}
