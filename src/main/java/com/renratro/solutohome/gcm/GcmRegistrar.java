/*
 * Obtains a push token from GcmTokenProvider and saves each emitted token in AppStorage under
 * "gcmRegId". Success is logged on completion, and failure is logged after the retries.
 */
package com.renratro.solutohome.gcm;

import com.renratro.solutohome.registration.GcmTokenProvider;
import com.renratro.solutohome.storage.AppStorage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscriber;

public class GcmRegistrar {
    private static final Logger logger = LoggerFactory.getLogger(GcmRegistrar.class);
    private final AppStorage mAppStorage;
    private final GcmTokenProvider mGcmTokenProvider;

    public GcmRegistrar(AppStorage appStorage, GcmTokenProvider gcmTokenProvider) {
        mAppStorage = appStorage;
        mGcmTokenProvider = gcmTokenProvider;
    }

    public void register() throws Exception {
        // retry(3) resubscribes to the token source up to three more times after an error. Only
        // the error from the last attempt reaches onError.
        mGcmTokenProvider.getToken()
                .retry(3)
                .subscribe(
                    new GcmTokenSubscriber()
                );
    }

    private class GcmTokenSubscriber extends Subscriber<String> {
        @Override
        public void onCompleted() {
            logger.info("Device received Gcm Id successfully");
        }

        @Override
        public void onError(Throwable e) {
            logger.warn("Failed to register for GcmId", e);
        }

        @Override
        public void onNext(String token) {
            // Each emitted token overwrites the stored one, so if several are emitted the last one
            // is kept.
            mAppStorage.put("gcmRegId", token);
        }
    }
}
