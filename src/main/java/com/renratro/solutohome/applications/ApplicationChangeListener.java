package com.renratro.solutohome.applications;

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

// BroadcastReceiver that handles sending telemetry when an application
// has been added or removed from the device.
public class ApplicationChangeListener extends InjectingBroadcastReceiver
{
    @Inject ConfigurationSet mConfigurationSet;
    @Inject TelemetryCollectionAndSending mTelemetryCollectionAndSending;

    private final static Logger logger = LoggerFactory.getLogger(ApplicationChangeListener.class);

    /**
     * The cast requires the application context to be a DramelinHomeApp; any other Application class
     * throws ClassCastException here.
     */
    @Override
    protected void injectReceiver(Context context) {
        ((DramelinHomeApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        super.onReceive(context, intent);
        // Failures in the config lookup or in collection are caught and logged, so a package add
        // or remove broadcast never throws out of onReceive.
        try {
            // Collect telemetry if configuration is set. Defaulted off.
            if(mConfigurationSet.getBoolean("autosend_appstelemetry_onpackageaddremove", false)) {
                // Only app telemetry is requested, wrapped in a new mutable list.
                ArrayList telemetryTypes = new ArrayList<>(Arrays.asList(TelemetryType.Apps));
                mTelemetryCollectionAndSending.collectAndSend(context, telemetryTypes);
            }
        }
        catch (Exception ex) {
            logger.error("failed to send apps telemetry after app change on device", ex);
        }
    }
}
