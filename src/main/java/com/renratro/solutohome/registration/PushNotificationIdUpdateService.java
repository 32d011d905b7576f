/*
 * An IntentService that runs one push-token update for each intent it receives, after its updater
 * has been injected from the application's component. It does not support binding.
 */
package com.renratro.solutohome.registration;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.renratro.diframework.InjectingIntentService;
import com.renratro.solutohome.DramelinHomeApp;

import javax.inject.Inject;

public class PushNotificationIdUpdateService extends InjectingIntentService{

    @Inject
    PushNotificationIdUpdator mDevicePushNotificationIdUpdator;

    public PushNotificationIdUpdateService(){
        super(PushNotificationIdUpdateService.class.getName());
    }

    @Override
    protected void injectService() {
        ((DramelinHomeApp)getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent's contents are ignored, so every start triggers the same update.
        mDevicePushNotificationIdUpdator.updateDevicePushNotificationId();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
