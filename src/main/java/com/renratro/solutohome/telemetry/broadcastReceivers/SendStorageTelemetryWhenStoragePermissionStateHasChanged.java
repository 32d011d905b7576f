/*
 * Receives a broadcast about a dangerous-permission state change and, when it names the Storage
 * group and a configuration flag allows it, asks the telemetry collection service to gather and
 * send only Storage telemetry. The two injected fields are filled from the application's component
 * before they are read, and any exception is logged rather than propagated.
 */
package com.renratro.solutohome.telemetry.broadcastReceivers;

import android.content.Context;
import android.content.Intent;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.diframework.InjectingBroadcastReceiver;
import com.renratro.permissions.DangerousPermissionGroupType;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SendStorageTelemetryWhenStoragePermissionStateHasChanged extends InjectingBroadcastReceiver {
    private static final Logger logger = LoggerFactory.getLogger(SendStorageTelemetryWhenStoragePermissionStateHasChanged.class);

    @Inject
    ConfigurationSet mConfigurationSet;
    @Inject
    TelemetryCollectionAndSending mTelemetryCollectionAndSending;

    /**
     * Casts the application context to DramelinHomeApp, so a ClassCastException results if the
     * receiver runs under another Application type.
     */
    protected void injectReceiver(Context context){
        ((DramelinHomeApp)context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before the try block, so the injected fields are used only after the base receiver
        // has handled the broadcast.
        super.onReceive(context, intent);
        try {
            // The intent check runs first, so the flag is only read for Storage broadcasts; a
            // missing "DangerousPermission" extra gives null, whose equals call throws and is
            // logged by the catch below.
            if (intent.getStringExtra("DangerousPermission").equals(DangerousPermissionGroupType.Storage.name()) && mConfigurationSet.getBoolean("autosend_storagetelemetry_storagepermissiongranted", true) )
                mTelemetryCollectionAndSending.collectAndSend(context, new ArrayList<>(Arrays.asList(TelemetryType.Storage)));
        }
        catch (Exception e) {
            logger.error("failed to send storage telemetry after storage permission state changed", e);
        }
    }
}
