/*
 * Android Service that sends the device registration request once per start, either when the
 * Intent extra forces it or when storage shows no earlier success. On success it sets the
 * "registrationrequestsentsuccessfully" flag, which both this service and
 * ConnectivityChangeReceiverForRegistrationDecider read, and then stops itself.
 */
package com.renratro.solutohome.registration;

import android.content.Intent;
import android.os.IBinder;

import com.renratro.diframework.InjectingService;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.restAdapterWrappers.NoInternetConnectivityException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscriber;

public class DeviceRegistrationService extends InjectingService {
    private static final Logger logger = LoggerFactory.getLogger(DeviceRegistrationService.class);

    DeviceRegistrar mDeviceRegistrar;
    AppStorage mAppStorage;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    protected void injectService() {
        DramelinHomeApp app = (DramelinHomeApp)getApplication();
        app.getAppComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (isForcedStart(intent) || shouldSendRequest())
            this.mDeviceRegistrar.register().retry(3).subscribe(new DeviceRegistrationResponseHandler());

        // With START_NOT_STICKY, if the process is killed the service is not recreated until it is
        // started again.
        return START_NOT_STICKY;
    }

    private boolean isForcedStart(Intent intent) {
        return intent != null && intent.getBooleanExtra("isServiceForceStart", false);
    }

    private boolean shouldSendRequest() {
        return !mAppStorage.getBoolean("registrationrequestsentsuccessfully", false);
    }

    private class DeviceRegistrationResponseHandler extends Subscriber<Void> {

        @Override
        public void onCompleted() {
            logger.info("DeviceRegistration request sent successfully");
            mAppStorage.putBoolean("registrationrequestsentsuccessfully", true);

            DeviceRegistrationService.this.stopSelf();
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged. The success flag stays false, so shouldSendRequest lets the
            // next start try again.
            if (e instanceof NoInternetConnectivityException)
                logger.warn("No connectivity while trying to send DeviceRegistration request", e);
            else
                logger.error("Failed to send DeviceRegistration request", e);
        }

        @Override
        public void onNext(Void aVoid) {

        }
    }
}
