package com.renratro.solutohome.analytics;

import com.renratro.analytics.AnalyticsEventModel;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * The analytics listener; its base URL is the configuration key "analyticslistener_baseurl".
 */
public interface AnalyticsListenerApi {
    /**
     * Posts one event as JSON; the stream only completes or fails.
     */
    @POST("/api/v1/analytics/event")
    Observable<Void> writeEvent(@Body AnalyticsEventModel eventModel);
}
