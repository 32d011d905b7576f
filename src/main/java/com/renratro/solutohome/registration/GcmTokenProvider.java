/*
 * Wraps the Google Play services availability checks and Firebase instance ID token fetching. The
 * token comes back as an Rx Observable that does its work only when subscribed.
 */
package com.renratro.solutohome.registration;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

import rx.Observable;
import rx.Subscriber;

public class GcmTokenProvider {

    private final Context mAppContext;

    GcmTokenProvider(Context context) {
        mAppContext = context;
    }

    /**
     * Returns the Play services status code for the app context, and
     * playServicesAvailabilityToString below turns such a code into readable text.
     */
    public int playServicesAvailability()
    {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mAppContext);
    }

    public String playServicesAvailabilityToString(int errorCode) {
        return GoogleApiAvailability.getInstance().getErrorString(errorCode);
    }

    public Observable<String> getToken() {
        // The token is read synchronously inside call, on whichever thread subscribes. Any thrown
        // exception is passed to onError instead of escaping the subscription.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    FirebaseInstanceId instanceID = FirebaseInstanceId.getInstance();
                    String gcmToken = instanceID.getToken();
                    subscriber.onNext(gcmToken);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
