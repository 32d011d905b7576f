/*
 * Intent service that reads the current sticky battery-changed intent and rebroadcasts its extras,
 * plus the isFirstSampleAfterBoot flag, as a broadcast with a custom action aimed at this app's
 * own package. It then releases the wake lock held for the intent that started it.
 */
package com.renratro.telemetrycollection.collectors.battery.samplescollection;

import android.app.IntentService;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.WakefulBroadcastReceiver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BatterySamplingService extends IntentService {

    /**
     * Custom action of the rebroadcast; a receiver must use this exact string in its filter to get
     * the samples.
     */
    public static final String BATTERY_STATUS_ITEM_BROADCAST_INTENT_ACTION_NAME = "com.renratro.telemetrycollection.battery.intent.BatterySample";
    private static final Logger logger = LoggerFactory.getLogger(BatterySamplingService.class);

    public BatterySamplingService() {
        super(BatterySamplingService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // With a null receiver nothing is registered; the call just returns the last sticky
            // battery intent, so there is nothing to unregister.
            Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            Intent batteryStatusItemIntent = new Intent(BATTERY_STATUS_ITEM_BROADCAST_INTENT_ACTION_NAME);
            // Addressed to this app: from Android 8 receivers declared in the manifest get no
            // implicit broadcasts.
            batteryStatusItemIntent.setPackage(getPackageName());
            batteryStatusItemIntent.putExtras(batteryStatus);
            // The flag is copied from the starting intent and is false when that intent does not
            // carry it.
            batteryStatusItemIntent.putExtra("isFirstSampleAfterBoot", intent.getBooleanExtra("isFirstSampleAfterBoot", false));
            sendBroadcast(batteryStatusItemIntent);
            // Runs after sendBroadcast, so the device is kept awake until the broadcast has been
            // queued.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        } catch (Exception e) {
            logger.error("Unknown exception was caught in " + BatterySamplingService.class.getSimpleName(), e);
        }
    }
}
