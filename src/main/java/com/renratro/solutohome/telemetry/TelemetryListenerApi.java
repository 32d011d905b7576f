/*
 * Retrofit description of the telemetry upload call: the device id and lowercased type fill the
 * path, the Telemetry object is the request body, and the timestamp is a query parameter.
 */
package com.renratro.solutohome.telemetry;

import com.renratro.telemetrycollection.entities.Telemetry;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface TelemetryListenerApi {
    @POST("/api/v2/telemetry/android/single/{deviceId}/{telemetryType}")
    Observable<Void> sendSingle(@Path("deviceId") String deviceId, @Path("telemetryType") String telemetryType,
                                @Body Telemetry telemetry,
                                @Query("agentTimestamp") String timestamp);
}
