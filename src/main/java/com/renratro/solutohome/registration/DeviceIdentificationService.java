/*
 * Android Service that records an identification token delivered in its start Intent. When a
 * device ID is already stored, it asks DeviceIdentifier to complete identification with the
 * server. Dependencies come from the app component in injectService. Every branch ends in stopSelf
 * with that start's own ID, so the service stops only once its latest start has been handled.
 */
package com.renratro.solutohome.registration;

import android.content.Intent;
import android.os.IBinder;

import com.renratro.diframework.InjectingService;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.storage.AppStorage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

public class DeviceIdentificationService extends InjectingService {

    private static final Logger logger = LoggerFactory.getLogger(DeviceIdentificationService.class);

    AppStorage mAppStorage;
    DeviceIdentifier mIdentifier;

    @Override
    protected void injectService() {

        DramelinHomeApp app = (DramelinHomeApp)getApplication();
        app.getAppComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // A null Intent, as delivered on a sticky restart, carries no token, so the start is ended
        // at once.
        if (intent == null) {
            stopSelf(startId);
            return START_STICKY;
        }
        String identificationToken = intent.getStringExtra("identificationToken");

        String deviceId = mAppStorage.existsString("deviceId")
                ? mAppStorage.get("deviceId", "no device ID") : "no id";
        logger.debug("DeviceIdentificationService: onStart({},{})", identificationToken, deviceId);
        // The token is stored before the check below because completeIdentification reads it back
        // from storage rather than taking it as an argument.
        mAppStorage.put("identificationToken", identificationToken);

        if(mAppStorage.existsString("deviceId")
                && mAppStorage.get("deviceId", null) != null) {
            mIdentifier.completeIdentification()
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            stopSelf(startId);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            logger.error("DeviceIdentificationService: identification failed", throwable);
                            stopSelf(startId);
                        }
                    });
        } else {
            stopSelf(startId);
        }

        // START_STICKY asks the system to recreate the service after it is killed, which delivers
        // the null Intent handled at the top.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.debug("DeviceIdentificationService: onCreate");
    }
}
