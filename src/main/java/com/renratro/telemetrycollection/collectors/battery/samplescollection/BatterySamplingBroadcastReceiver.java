package com.renratro.telemetrycollection.collectors.battery.samplescollection;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Target of the periodic battery-sampling alarm. Starts {@link BatterySamplingService} under a wake
 * lock with the alarm's extras; the service releases the lock when the sample is broadcast.
 */
public class BatterySamplingBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, BatterySamplingService.class);
        serviceIntent.putExtras(intent);
        startWakefulService(context, serviceIntent);
    }
}
