/*
 * Declares a Retrofit call that posts a registration model as the request body to a register path
 * for the given app id.
 */
package com.renratro.authentication.interfaces;

import com.renratro.authentication.RegistrationModel;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface AuthenticationApi {
    @POST("/api/v3/app/register/{appId}")
    Response register(@Path("appId") String appId, @Body RegistrationModel _registrationModel) throws Exception;
}
