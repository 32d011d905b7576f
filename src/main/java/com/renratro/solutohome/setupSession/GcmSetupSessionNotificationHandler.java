/*
 * Handles a setup-session push by launching the app and starting a ringtone. handleRequest parses
 * the "Data" JSON into a SetupSessionNotification and returns early when no phone number is
 * present. Otherwise it dispatches a scoped analytics event, puts the number into a JSON extra on
 * the app's launch intent, and starts that intent as a new task kept out of recents. Everything
 * runs inside one try block, so parse, launch and ringtone failures are logged under the
 * ScheduledLaunch tag rather than thrown.
 */
package com.renratro.solutohome.setupSession;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.openApp.GcmOpenAppNotificationHandler;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dramelin.scheduledlaunch.StaticRingtoneProvider;
import dramelin.scheduledlaunch.Storage;

public class GcmSetupSessionNotificationHandler implements GcmRequestHandler {

    private final Context mContext;
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    private Storage storage;
    private static final Logger logger = LoggerFactory.getLogger(GcmOpenAppNotificationHandler.class);

    public GcmSetupSessionNotificationHandler(Context context, AnalyticsDispatcher analyticsDispatcher) {
        mContext = context;
        mAnalyticsDispatcher = analyticsDispatcher;
        // The cast requires the injected Context to be the Application itself; any other Context
        // type throws ClassCastException during construction.
        storage = new Storage((Application)mContext);
    }

    @Override
    public void handleRequest(Bundle extras) {
        try {
            String jsonRecord = extras.getString("Data");
            SetupSessionNotification record = new Gson().fromJson(jsonRecord, SetupSessionNotification.class);
            // Covers null or missing JSON (Gson then yields null), an absent phoneNumber key and
            // an empty string; each case logs and returns before any analytics or launch.
            if (record == null || record.phoneNumber == null || record.phoneNumber.isEmpty()) {
                Exception exception = new Exception("no phone number received");
                String TAG = "ScheduledLaunch";
                Log.e(TAG, "No phone number received at notification" , exception);
                return;
            }


            AnalyticsBuilder.from(mAnalyticsDispatcher)
                    .createScoped("VoipPushNotification")
                    .withExtra("Type", "setupSession")
                    .withExtra("ToNumber", record.phoneNumber)
                    .dispatch("Received");
            String packageName = mContext.getPackageName();
            Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
            JSONObject dataObj = new JSONObject();
            // The launched screen receives {"toNumber": number} as a string extra named "data",
            // next to the origin "setupSession".
            dataObj.put("toNumber", record.phoneNumber);
            launchIntent.putExtra("origin", "setupSession");
            launchIntent.putExtra("data", dataObj.toString());
            // NEW_TASK is needed because the activity is started from a non-Activity context;
            // EXCLUDE_FROM_RECENTS keeps the launched task out of the recent-apps list.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            mContext.startActivity(launchIntent);
            // The ringtone starts only after startActivity returns without throwing.
            StaticRingtoneProvider.StartRingtone(mContext);
        } catch (Exception e) {
            String TAG = "ScheduledLaunch";
            Log.e(TAG, "failed to launch app from scheduler", e);
        }
    }
}
