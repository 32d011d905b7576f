/*
 * Posts a push-notification response for this device on a new background thread. Only when that
 * post returns without throwing does it dispatch the given analytics event, and a failure in
 * either step is logged and dropped.
 */
package com.renratro.solutohome.IvrNotificationResponseApi;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.identity.DeviceIdProvider;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IvrRedirectHandler {

    private final static Logger logger = LoggerFactory.getLogger(IvrRedirectHandler.class);

    public AnalyticsDispatcher mAnalyticsDispatcher;
    public IvrNotificationResponseApi mIvrNotificationResponseApi;
    public DeviceIdProvider mDeviceIdProvider;

    public IvrRedirectHandler(
            AnalyticsDispatcher analyticsDispatcher,
            IvrNotificationResponseApi ivrNotificationResponseApi,
            DeviceIdProvider deviceIdProvider) {

        mAnalyticsDispatcher = analyticsDispatcher;
        mIvrNotificationResponseApi = ivrNotificationResponseApi;
        mDeviceIdProvider = deviceIdProvider;
    }

    public void handle(Map<String, Object> data,
                       final Map<String, Object> analyticsExtra,
                       String eventName) {

        final IvrNotificationResponseModel model = new IvrNotificationResponseModel();
        // The device id is read on the calling thread at call time, not when the thread runs.
        model.deviceId = mDeviceIdProvider.get();
        model.responseType = "push-notification";
        // The caller's map is used as is, replacing the model's default empty map.
        model.data = data;

        final String finalEventName = eventName;
        // A separate thread is needed because respond blocks until the server answers.
        new Thread() {
            @Override
            public void run() {
                try {
                    mIvrNotificationResponseApi.respond(model);
                    AnalyticsBuilder
                            .from(mAnalyticsDispatcher)
                            .withExtras(analyticsExtra)
                            .dispatch(finalEventName);
                } catch (Exception e) {
                    // There is no retry, so on failure both the response and its analytics event
                    // are lost.
                    logger.warn("Error posting to IvrNotificationResponseApi", e);
                }
            }
        }.start();
    }
}
