/*
 * Receives a timezone-change broadcast and, when a configuration flag allows it, asks the
 * telemetry collection service to gather and send only Timezone telemetry. Unlike the storage
 * receiver, it ignores the intent's contents, and any failure is logged and swallowed.
 */
package com.renratro.solutohome.telemetry.broadcastReceivers;

import android.content.Context;
import android.content.Intent;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.diframework.InjectingBroadcastReceiver;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SendTimezoneTelemetryWhenTimezoneHasChanged extends InjectingBroadcastReceiver {
    private static final Logger logger = LoggerFactory.getLogger(SendTimezoneTelemetryWhenTimezoneHasChanged.class);

    @Inject
    ConfigurationSet mConfigurationSet;
    @Inject
    TelemetryCollectionAndSending mTelemetryCollectionAndSending;

    protected void injectReceiver(Context context){
        ((DramelinHomeApp)context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        try {
            // The flag is read on each broadcast, so a configuration change applies to the next
            // timezone change. The list holds one element, limiting collection to the Timezone
            // type.
            if (mConfigurationSet.getBoolean("autosend_timezonetelemetry_timezonechanged", true))
                mTelemetryCollectionAndSending.collectAndSend(context, new ArrayList<>(Arrays.asList(TelemetryType.Timezone)));
        }
        catch (Exception e) {
            logger.error("failed to send timezone telemetry after timezone changed on device", e);
        }
    }
}
