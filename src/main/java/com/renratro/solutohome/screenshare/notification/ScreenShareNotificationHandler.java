/*
 * Android service, not meant for binding, that takes a screen-share request from its start intent
 * and hands it to an injected starter. The intent's Data extra is JSON for a session request. Its
 * relay host and signed request go to the starter together with the RequestType and TriggerType
 * extras. injectService fills the starter from the app component before any command is handled.
 */
package com.renratro.solutohome.screenshare.notification;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.renratro.diframework.InjectingService;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.screenshare.ScreenShareServiceStarter;
import com.renratro.solutohome.screenshare.SessionRequest;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScreenShareNotificationHandler extends InjectingService {
    private final Logger logger = LoggerFactory.getLogger(ScreenShareNotificationHandler.class);
    @Inject
    ScreenShareServiceStarter mScreenShareServiceStarter;

    @Override
    protected void injectService() {
        ((DramelinHomeApp) getApplication()).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            final SessionRequest sessionRequest = new Gson().fromJson(intent.getExtras().getString("Data"), SessionRequest.class);
            final String requestType = intent.getExtras().getString("RequestType");
            final String triggerType = intent.getExtras().getString("TriggerType");
            mScreenShareServiceStarter.start(sessionRequest.relayHost, sessionRequest.signedRequest, requestType, triggerType);
        } else {
            logger.error("Error starting screen share due to missing data in the intent");
            // Only this failure path stops the service, and passing startId keeps a newer start
            // request from being cut short.
            stopSelfResult(startId);
        }

        return START_NOT_STICKY;
    }
}
