/*
 * Sends the device's push token to the backend when the stored lifetime has expired or the backend
 * has not confirmed the token. It first asks GcmRegistrar to register, then, if a "gcmRegId" is
 * stored, builds a PushTokenModel and calls the update API, relaying that call's completion or
 * error into an outer Observable. The outer sequence is retried up to three times, and its final
 * outcome is only logged. GcmPushNotificationRegisteredHandler sets the "gcmSyncedWithBackend"
 * flag checked here, not this class.
 */
package com.renratro.solutohome.registration;

import android.os.Messenger;

import com.renratro.solutohome.gcm.GcmRegistrar;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.restAdapterWrappers.NoInternetConnectivityException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public class PushNotificationIdUpdator {

    private static final Logger logger = LoggerFactory.getLogger(PushNotificationIdUpdator.class);
    private final DeviceRegistrationUpdateApi mDeviceRegistrationUpdateApi;
    private final PushNotificationIdUpdateModelCreator mPushNotificationIdUpdateModelCreator;
    private final AppStorage mAppStorage;
    private final GcmRegistrar mGcmRegistrar;
    private final GcmLifetimeSynchronizer mGcmLifetimeSynchronizer;

    /**
     * Only logs the final outcome; emitted values are ignored, and the caller never learns whether
     * the update succeeded or failed.
     */
    private Subscriber mExecutionSubscriber = new Subscriber() {
        @Override
        public void onCompleted() {
            logger.debug("PushNotificationIdUpdateService completed successfully");
        }

        @Override
        public void onError(Throwable e) {
            // A lack of connectivity is logged as a warning, and any other failure is logged as an
            // error.
            if(e instanceof NoInternetConnectivityException){
                logger.warn("No internet connectivity in PushNotificationId update service", e);
            }else{
                logger.error("Failure in PushNotificationId update service", e);
            }
        }

        @Override
        public void onNext(Object o) {

        }
    };

    public PushNotificationIdUpdator(PushNotificationIdUpdateModelCreator pushNotificationIdUpdateModelCreator, DeviceRegistrationUpdateApi deviceRegistrationUpdateApi, AppStorage appStorage, GcmRegistrar gcmRegistrar, GcmLifetimeSynchronizer gcmLifetimeSynchronizer) {
        mDeviceRegistrationUpdateApi = deviceRegistrationUpdateApi;
        mPushNotificationIdUpdateModelCreator = pushNotificationIdUpdateModelCreator;
        mAppStorage = appStorage;
        mGcmRegistrar = gcmRegistrar;
        mGcmLifetimeSynchronizer = gcmLifetimeSynchronizer;
    }

    public void updateDevicePushNotificationId() {
        // Proceeds only when the sync is stale or was never confirmed. For example, a token
        // confirmed 10 days ago, with the flag set and the default 30-day lifetime, does nothing.
        if(mGcmLifetimeSynchronizer.isLifetimeExpired() || !mAppStorage.getBoolean("gcmSyncedWithBackend", false)){
            Observable.create(new Observable.OnSubscribe<Messenger>() {
                @Override
                public void call(final Subscriber<? super Messenger> subscriber) {
                    try {
                        // Runs before the storage check below, so a "gcmRegId" written during
                        // registration is seen by that check.
                        mGcmRegistrar.register();

                        // When no token is stored, neither onCompleted nor onError is called, so
                        // the outer sequence never terminates and nothing is logged.
                        if(mAppStorage.existsString("gcmRegId")){
                            PushTokenModel pushTokenModel = mPushNotificationIdUpdateModelCreator.createRequestModel();

                            // The API's terminal events are relayed to the outer subscriber so
                            // that retry and logging see them, and its onNext values are dropped.
                            mDeviceRegistrationUpdateApi.updatePushNotificationId(pushTokenModel).doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    subscriber.onError(throwable);
                                }
                            }).doOnCompleted(new Action0() {
                                @Override
                                public void call() {
                                    subscriber.onCompleted();
                                }
                            }).subscribe(new Observer<Object>() {
                                @Override
                                public void onCompleted() {
                                }

                                // The error was already forwarded by doOnError above.
                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Object o) {
                                }
                            });
                        }
                    } catch (Exception e) {
                        // An exception from register() or from building the model becomes onError,
                        // which triggers a retry of the whole block.
                        subscriber.onError(e);
                    }
                }
            })
                    .retry(3L)
                    .subscribe(mExecutionSubscriber);
        }
    }
}
