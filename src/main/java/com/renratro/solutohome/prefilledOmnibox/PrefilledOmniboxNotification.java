/*
 * Holds the payload of a prefilled omnibox push message and derives two maps from it: a response
 * map for the IVR notification and an analytics extras map. from() builds an instance from the
 * Data JSON, then takes Headline and Message from the top-level bundle entries.
 */
package com.renratro.solutohome.prefilledOmnibox;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PrefilledOmniboxNotification
{
    /**
     * Shared id that the presenter uses both to post and to cancel, so at most one such
     * notification is shown at a time.
     */
    public static final int ID = 4200;
    public static final String GROUP = "prefilledOmniboxNotificationGroup";
    public String SourceFlow;
    public String OmniboxText;
    public String Headline;
    public String Message;
    public Map<String, String> Analytics;

    public Map<String, Object> getIvrNotificationResponseData()
    {
        Map<String, Object> payload = new HashMap<>();
        payload.put("SourceFlow", SourceFlow);
        payload.put("OmniboxText", OmniboxText);
        payload.put("NotificationHeadline", Headline);
        payload.put("NotificationMessage", Message);
        // The Analytics key is left out entirely when null rather than stored with a null value.
        if (Analytics != null)
        {
            payload.put("Analytics", Analytics);
        }
        return payload;
    }

    public HashMap<String, Object> getAnalyticsExtras()
    {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("OmniboxInputText", OmniboxText);
        extras.put("Headline", Headline);
        extras.put("SourceFlow", SourceFlow);
        if (Analytics != null)
        {
            // Analytics entries are copied after the fixed keys, so a duplicate key overrides
            // them; Analytics {Headline: "x"} makes the extras' Headline "x".
            for (Map.Entry<String, String> entry : Analytics.entrySet())
            {
                extras.put(entry.getKey(), entry.getValue());
            }
        }

        return extras;
    }

    public static PrefilledOmniboxNotification from(Bundle bundle)
    {
        PrefilledOmniboxNotification dynamicInstallNotification;
        String notificationData = bundle.getString("Data");
        dynamicInstallNotification = new Gson().fromJson(notificationData, PrefilledOmniboxNotification.class);

        // Gson gives null for a missing Data entry, so an empty instance keeps the field writes
        // below valid.
        if (dynamicInstallNotification == null)
        {
            dynamicInstallNotification = new PrefilledOmniboxNotification();
        }

        // Overwrites any Headline or Message from the JSON, with null when the bundle lacks the
        // entry.
        dynamicInstallNotification.Headline = bundle.getString("Headline");
        dynamicInstallNotification.Message = bundle.getString("Message");
        return dynamicInstallNotification;
    }
}
