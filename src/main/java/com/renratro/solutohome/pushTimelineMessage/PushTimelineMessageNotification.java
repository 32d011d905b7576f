/*
 * Holds a push timeline message as a payload mapped by Gson and derives the maps used for
 * analytics and for IVR responses. from() builds an instance from a push Bundle. The JSON under
 * "Data" fills the fields, then the Bundle's own "Headline" and "Message" values replace the
 * headline and message.
 */
package com.renratro.solutohome.pushTimelineMessage;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PushTimelineMessageNotification {

    /**
     * Show and cancel share this fixed ID, so a new message replaces the previous one instead of
     * appearing beside it.
     */
    public static final int ID = 4300;
    public static final String GROUP = "timelineMessageNotificationGroup";

    /**
     * Gson reads the JSON keys into these public fields by their names, so renaming a field stops
     * it from being filled.
     */
    public String NotificationHeadline;
    public String NotificationMessage;
    public String Content;
    public String SourceFlow;
    public Map<String, String> Analytics;

    public Map<String, Object> getIvrNotificationResponseData() {
        Map<String, Object> ivrResponseData = new HashMap<>();

        ivrResponseData.put("SourceFlow", SourceFlow);
        ivrResponseData.put("Content", Content);
        ivrResponseData.put("NotificationHeadline", NotificationHeadline);
        ivrResponseData.put("NotificationMessage", NotificationMessage);

        // Analytics is nested here as a single map, while getAnalyticsExtras copies its entries
        // out one by one.
        if (Analytics != null) {
            ivrResponseData.put("Analytics", Analytics);
        }

        return ivrResponseData;
    }

    public HashMap<String, Object> getAnalyticsExtras() {
        HashMap<String, Object> analyticsExtras = new HashMap<String, Object>();
        analyticsExtras.put("Headline", NotificationHeadline);
        analyticsExtras.put("Content", Content);
        analyticsExtras.put("SourceFlow", SourceFlow);

        if (Analytics != null) {
            // Entries are copied last, so an Analytics key such as "Content" overwrites the value
            // set above it.
            for (Map.Entry<String,String> entry : Analytics.entrySet()) {
                analyticsExtras.put(entry.getKey(), entry.getValue());
            }
        }

        return  analyticsExtras;
    }

    public static PushTimelineMessageNotification from(Bundle pushNotificationData) {
        String serializedNotification =  pushNotificationData.getString("Data");

        Gson gson = new Gson();
        PushTimelineMessageNotification notification = gson.fromJson(serializedNotification, PushTimelineMessageNotification.class);

        // Gson returns null for a null or empty Data string, so an empty instance is used instead.
        if (notification == null) {
            notification = new PushTimelineMessageNotification();
        }

        // These always overwrite the parsed values, and become null when the Bundle lacks the key.
        notification.NotificationHeadline = pushNotificationData.getString("Headline");
        notification.NotificationMessage = pushNotificationData.getString("Message");

        return notification;
    }

}
