package com.renratro.solutohome.audit.monitoring;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * The monitoring service; its base URL is the configuration key "monitorapi_baseurl".
 */
public interface MonitoringApi {
    /**
     * Reports the device's authentication state (a JSON object of named values).
     */
    @POST("/api/v1/monitoring/authenticationstatus")
    Observable<Void> reportAuthenticationStatus(@Body Map<String, Object> status);
}
