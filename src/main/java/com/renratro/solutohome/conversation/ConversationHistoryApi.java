package com.renratro.solutohome.conversation;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

/**
 * Retrofit fills {deviceId} from the argument, and the count arrives as an Observable.
 */
public interface ConversationHistoryApi {


    /**
     * Gets the number of unread notifications of a device.
     * @param deviceId The device Id the items belong to
     */
    @GET("/api/v1/device/{deviceId}/unreadNotificationsCount")
    Observable<Integer> getUnreadNotificationsCount(@Path("deviceId")String deviceId);

}
