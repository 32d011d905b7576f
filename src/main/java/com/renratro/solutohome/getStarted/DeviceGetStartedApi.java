/*
 * Retrofit interface that POSTs a device registration model to the EULA acceptance endpoint and
 * returns an Observable with no body.
 */
package com.renratro.solutohome.getStarted;

import com.renratro.solutohome.registration.DeviceRegistrationApiModel;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface DeviceGetStartedApi {
	@POST("/api/v1/deviceacceptedeula")
	Observable<Void> getStarted(@Body DeviceRegistrationApiModel request);
}
