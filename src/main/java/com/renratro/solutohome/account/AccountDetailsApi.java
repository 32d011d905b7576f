/*
 * Retrofit account endpoints that take the same body; v2 serves the anonymous client and v3 the
 * authenticated one, and neither Observable carries a response body.
 */
package com.renratro.solutohome.account;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface AccountDetailsApi {

    @POST("/api/v2/account")
    Observable<Void> getAccount(@Body AccountRequestModel accountRequestModel);

    @POST("/api/v3/account")
    Observable<Void> getAccountAuthenticated(@Body AccountRequestModel accountRequestModel);
}
