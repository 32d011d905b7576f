/*
 * Declares the HTTP endpoint that returns a friendly name for a device model as an Observable.
 */
package com.renratro.solutohome.friendlyName;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface FriendlyNameApi {

    @GET("/api/v4/device/friendlyname/{modelName}")
    Observable<String> getFriendlyName(@Path("modelName") String modelName);
}
