/*
 * Retrofit interface with one POST that sends a PushTokenModel body and returns an
 * Observable<Void>.
 */
package com.renratro.solutohome.registration;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface DeviceRegistrationUpdateApi {
    @POST("/api/v2/pushnotification")
    Observable<Void> updatePushNotificationId(@Body PushTokenModel pushTokenModel);
}
