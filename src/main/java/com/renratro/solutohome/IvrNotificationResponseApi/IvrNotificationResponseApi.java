/*
 * Retrofit interface that posts a notification-response model synchronously, on whatever thread
 * calls respond.
 */
package com.renratro.solutohome.IvrNotificationResponseApi;

import retrofit.http.Body;
import retrofit.http.POST;

public interface IvrNotificationResponseApi {

    @POST("/v1/notification-response")
    Void respond(@Body IvrNotificationResponseModel model);
}
