package com.renratro.solutohome.registration;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * Endpoints for registering a device and completing identification.
 */
public interface DeviceRegistrationApi {
    /// <summary>
    /// Add/Update entry for specified device ID.
    /// </summary>
    /// <param name="deviceRegistrationApiModel">Device attributes and settings</param>
    @POST( "/api/v1/registerdevice" ) Observable<Void> register(@Body DeviceRegistrationApiModel deviceRegistrationApiModel);

    /**
     * Both values go in the query string, and the POST has no body.
     */
    @POST( "/api/identification/complete" )
    Observable<Void> identify(@Query( "identificationToken" ) String identificationToken,
                              @Query( "deviceId" ) String registeredDeviceID);
}
