/*
 * Sends Wifi telemetry a single time, on the first connectivity broadcast that finds an active,
 * connected Wi-Fi network. After sending, it stores a marker key in AppStorage and disables its
 * own component through PackageManager, so no further broadcasts reach it. If a later broadcast
 * still arrives while the marker exists, it only repeats the disable. All exceptions are logged
 * and swallowed.
 */
package com.renratro.solutohome.telemetry.broadcastReceivers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renratro.diframework.InjectingBroadcastReceiver;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SendWifiTelemetryWhenConnectivityStateHasChanged extends InjectingBroadcastReceiver {
    private static final Logger logger = LoggerFactory.getLogger(SendWifiTelemetryWhenConnectivityStateHasChanged.class);

    @Inject
    TelemetryCollectionAndSending mTelemetryCollectionAndSending;
    @Inject
    AppStorage mAppStorage;

    protected void injectReceiver(Context context){
        ((DramelinHomeApp)context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        try {
            // Checked before the network test, so once the marker is stored a delivery never sends
            // a second time.
            if (shouldDisable()) {
                disableReceiver(context);
                return;
            }

            if (shouldSendTelemetry(context)) {
                // The marker is written only after collectAndSend returns; if sending throws, no
                // marker is stored and the receiver stays enabled, so the next connectivity
                // broadcast retries.
                mTelemetryCollectionAndSending.collectAndSend(context, new ArrayList<>(Arrays.asList(TelemetryType.Wifi)));
                mAppStorage.put("wasConnectedToWifi", "wasConnectedToWifi");
                disableReceiver(context);
            }
        }
        catch (Exception e) {
            logger.error("failed to send wifi telemetry after connectivity changed on device", e);
        }
    }

    /**
     * DONT_KILL_APP keeps the running process alive while the component is switched off.
     */
    private void disableReceiver(Context context){
        ComponentName componentName = new ComponentName(
                context,
                SendWifiTelemetryWhenConnectivityStateHasChanged.class);

        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    private boolean shouldDisable(){
        // Only the key's presence matters; the stored value is the key text itself.
        return mAppStorage.existsString("wasConnectedToWifi");
    }

    /**
     * Returns true only for a connected network of TYPE_WIFI. For example, an active mobile-data
     * network, no active network, or a null ConnectivityManager all give false, leaving the
     * receiver enabled.
     */
    private boolean shouldSendTelemetry(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null &&
                    activeNetwork.getType() == ConnectivityManager.TYPE_WIFI &&
                    activeNetwork.isConnected();
        }
        return false;
    }
}
