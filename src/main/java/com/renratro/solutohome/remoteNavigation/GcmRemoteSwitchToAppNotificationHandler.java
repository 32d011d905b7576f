/*
 * Handles a push message that asks the app to open a given screen. The message's "Data" string is
 * parsed by Gson into an IntentDescriptor, which is then turned into an Intent and started from
 * the stored Context. Success or failure is reported to analytics under a screen label and logged.
 */
package com.renratro.solutohome.remoteNavigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GcmRemoteSwitchToAppNotificationHandler implements GcmRequestHandler{

    private final static Logger logger = LoggerFactory.getLogger(GcmRemoteSwitchToAppNotificationHandler.class);
    private final AnalyticsDispatcher mAnalyticsDispatcher;
    private Context mContext;

    public GcmRemoteSwitchToAppNotificationHandler(Context context, AnalyticsDispatcher dispatcher)
    {
        mContext = context;
        mAnalyticsDispatcher = dispatcher;
    }

    @Override
    public void handleRequest(Bundle data) {

        // Parsing happens outside switchToApp's try block, so parse errors propagate to whoever
        // called handleRequest.
        IntentDescriptor intentDescriptor = new Gson().fromJson(data.getString("Data"), IntentDescriptor.class);

        logger.info("received switch to app request for: " + getIntentLabel(intentDescriptor));
        switchToApp(mContext, intentDescriptor);
    }

    /**
     * Returns true once startActivity returns without throwing. Returns false if building or
     * starting the intent throws, after dispatching SwitchScreen_Failed; success dispatches
     * SwitchScreen_Success.
     */
    public boolean switchToApp(Context context, IntentDescriptor intentDescriptor) {

        try {
            Intent intent = IntentDescriptor.toIntent(intentDescriptor);
            context.startActivity(intent);

        } catch (Exception ex) {

            AnalyticsBuilder.from(mAnalyticsDispatcher).
                    withExtra("ScreenLabel", getIntentLabel(intentDescriptor)).
                    dispatch("SwitchScreen_Failed");

            logger.warn("failed to switch screen of client: " + getIntentLabel(intentDescriptor), ex);
            return false;
        }

        AnalyticsBuilder.from(mAnalyticsDispatcher).
                withExtra("ScreenLabel", getIntentLabel(intentDescriptor)).
                dispatch("SwitchScreen_Success");

        logger.info("finished successfully showing screen to client: " + getIntentLabel(intentDescriptor));
        return true;
    }

    /**
     * Picks the first non-null of Label, Action and ClassName, otherwise "unknown". For example, a
     * null Label and an Action of "VIEW" gives "VIEW".
     */
    public static String getIntentLabel(IntentDescriptor intentDescriptor)
    {
        String label = "unknown";
        if(intentDescriptor.Label != null)
            label = intentDescriptor.Label;
        else if (intentDescriptor.Action != null)
            label = intentDescriptor.Action;
        else if (intentDescriptor.ClassName != null)
            label = intentDescriptor.ClassName;

        return label;
    }
}
