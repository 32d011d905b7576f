/*
 * Declares a Retrofit POST endpoint that sends a registration-issue model as the request body and
 * emits no payload.
 */
package com.renratro.solutohome.registration.registrationIssue;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface DeviceRegistrationIssueApi {
    @POST("/api/v1/technicianView/registrationIssue")
    Observable<Void> sendRegistrationData(@Body DeviceRegistrationIssueModel deviceRegistrationIssueModel);
}
