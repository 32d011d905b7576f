package com.renratro.solutohome.notifications;

import com.renratro.analytics.AnalyticsEventModel;

/**
 * Turns a push's analytics params into the event that is sent once the user acts on the
 * notification.
 */
public class MapNotificationAnalyticsParams {
    public static AnalyticsEventModel toAnalyticsEventModel(NotificationAnalyticsParams params, String eventName) {
        AnalyticsEventModel model = new AnalyticsEventModel();
        model.Name = eventName;
        model.Scope = params.Scope;
        if (params.ExtraData != null) {
            model.ExtraData.putAll(params.ExtraData);
        }
        if (params.Identities != null) {
            model.Identities.putAll(params.Identities);
        }
        return model;
    }
}
