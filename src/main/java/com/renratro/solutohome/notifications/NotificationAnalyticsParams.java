package com.renratro.solutohome.notifications;

import java.util.Map;

/**
 * Analytics a push asks to be sent when its notification is used: the event scope, with optional
 * extras and identities. Field names mirror the JSON keys that Gson fills in.
 */
public class NotificationAnalyticsParams {
    public String Scope;
    public Map<String, Object> ExtraData;
    public Map<String, String> Identities;
}
