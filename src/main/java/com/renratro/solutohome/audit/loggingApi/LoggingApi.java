package com.renratro.solutohome.audit.loggingApi;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * The logging service; its base URL is the configuration key "loggingapibaseurl".
 */
public interface LoggingApi {
    /**
     * Posts one log line as built by LoggingEventParser.
     */
    @POST("/api/v1/logs")
    Observable<Void> log(@Body Map<String, Object> logEntry);
}
