package com.renratro.solutohome.screenshare;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.diframework.InjectingService;
import com.renratro.permissions.DrawPermission;
import com.renratro.screenshare.RemoteSession;
import com.renratro.screenshare.SessionSettings;
import com.renratro.screenshare.connection.ConnectionStreamFactory;
import com.renratro.screenshare.control.KeyEventInjector;
import com.renratro.screenshare.control.RemoteControlChecker;
import com.renratro.screenshare.control.RemoteControlHandler;
import com.renratro.screenshare.display.DisplayRotationProvider;
import com.renratro.screenshare.display.Screen;
import com.renratro.screenshare.drawonscreen.DrawHandler;
import com.renratro.screenshare.permissions.ControlPermission;
import com.renratro.screenshare.screencapture.MediaProjectionScreenshotsProvider;
import com.renratro.screenshare.screencapture.ScreenshotsProvider;
import com.renratro.screenshare.sessionsubscriptions.DrawOnScreenSubscription;
import com.renratro.screenshare.sessionsubscriptions.ScreenControlSubscription;
import com.renratro.screenshare.sessionsubscriptions.ScreenUpdateSubscription;
import com.renratro.screenshare.sessionsubscriptions.SessionAnalyticsSubscription;
import com.renratro.screenshare.sessionsubscriptions.SessionSubscription;
import com.renratro.solutohome.R;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.screenshare.cryptography.SignedRequest;
import com.renratro.solutohome.timeline.MainActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Foreground service that runs a single remote session. The executor and session are static, so
 * they are shared by every start of the service.
 */
public class ScreenShareService extends InjectingService {
    private static final Logger logger = LoggerFactory.getLogger(ScreenShareService.class);

    private static ExecutorService executor;
    private static RemoteSession mRemoteSession;

    @Inject AnalyticsDispatcher mAnalyticsDispatcher;
    @Inject ConfigurationSet mConfigurationSet;
    @Inject RemoteControlChecker mRemoteControlChecker;
    @Inject DrawHandler mDrawOnScreenHandler;
    @Inject KeyEventInjector mKeyEventInjector;
    @Inject RemoteControlHandler mRemoteInjectionHandler;
    @Inject ConnectionStreamFactory mConnectionStreamFactory;

    @Override
    protected void injectService() {
        ((DramelinHomeApp) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        //Previous call still running will be interrupted
        if(executor != null)
            executor.shutdownNow();
        executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing action throws here and is logged by the Throwable handler below.
                    if (intent.getAction().equals("com.renratro.screenshareservice.action.startforeground")) {
                        // The service is made foreground before the extras are read, so the
                        // notification appears even when there are no extras.
                        moveServiceToForeground();
                        Bundle args = intent.getExtras();
                        if(args == null)
                            return;
                        String remoteSessionRequestJson = args.getString("RemoteSessionRequestJson");
                        // An invalid or unsigned request throws here before any screen capture
                        // begins.
                        SessionSignedRequestPayload remoteRequest = extractAndValidateRemoteSessionRequest(remoteSessionRequestJson);

                        Intent permissionRequestResultData = args.getParcelable("PermissionRequestResultData");

                        ScreenshotsProvider screenshotsProvider = new MediaProjectionScreenshotsProvider(permissionRequestResultData, ScreenShareService.this, 360);
                        startRemoteSession(remoteRequest.SessionId, args.getString("RelayHost") ,screenshotsProvider,
                                args.getString("AnalyticsScope" ,"ScreenShare"));
                    } else if (intent.getAction().equals("com.renratro.screenshareservice.action.stopforeground")) {
                        AnalyticsBuilder.from(mAnalyticsDispatcher).dispatch("ScreenShare_Closed_ByUser");
                        // This throws if no session was started in this process; the Throwable
                        // handler logs it.
                        mRemoteSession.stop();
                    }
                } catch (IOException e) {
                    logger.warn("Error starting session", e);
                } catch (Throwable e) {
                    logger.error("Error starting screen share session", e);
                }
            }
        });

        // If we get killed after returning from here, don't restart
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mRemoteSession != null){
            mRemoteSession.stop();
        }

        if(executor != null)
            executor.shutdownNow();
        logger.info("ScreenShareService - Destroyed");
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    private void startRemoteSession(String sessionId, String relayHost, ScreenshotsProvider screenshotsProvider, String analyticsScope) throws Exception {
        AnalyticsDispatcher analyticsDispatcher = AnalyticsBuilder.from(mAnalyticsDispatcher).createScoped(analyticsScope)
                .withIdentity("SessionId", sessionId).build();

        SessionSubscription[] subscriptions = new SessionSubscription[] {
                new SessionAnalyticsSubscription(logger, analyticsDispatcher),
                new ScreenUpdateSubscription(logger, screenshotsProvider, new DisplayRotationProvider(this)),
                new DrawOnScreenSubscription(logger, mDrawOnScreenHandler, new DrawPermission(this, analyticsDispatcher), AnalyticsBuilder.from(mAnalyticsDispatcher)),
                createScreenControlSubscription(analyticsDispatcher)
        };

        // The static field is replaced without stopping any earlier session.
        mRemoteSession = new RemoteSession(analyticsDispatcher, mConnectionStreamFactory, new DisplayRotationProvider(this), subscriptions);
        mRemoteSession.start(new Action0() {
                    @Override
                    public void call() {
                        // When the session ends, the service leaves the foreground, removes its
                        // notification and stops itself.
                        stopService();
                    }
                },
                new SessionSettings(sessionId, relayHost, Screen.getResolution(this)));
    }

    private ScreenControlSubscription createScreenControlSubscription(AnalyticsDispatcher analyticsDispatcher) {
        ScreenControlSubscription screenControlSubscription = new ScreenControlSubscription(logger,
                new ControlPermission(this, analyticsDispatcher, mConfigurationSet, mRemoteControlChecker),
                mRemoteInjectionHandler);

        // When screen control becomes enabled, the foreground notification switches to the
        // remote-control text.
        screenControlSubscription.onEnabled()
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {
                                   updateToRemoteForegroundNotification();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                logger.error("Error occurred while waiting for screen control to be enabled as a result notification may not change", throwable);
                            }
                        });

        return screenControlSubscription;
    }

    /**
     * Wraps every parse, signature or validation failure in one exception, so callers see a single
     * failure message.
     */
    private SessionSignedRequestPayload extractAndValidateRemoteSessionRequest(String remoteSessionRequestJson) throws Exception {
        try {
            SignedRequest signedRequest = new Gson().fromJson(remoteSessionRequestJson, SignedRequest.class);
            SessionSignedRequestPayload sessionRequest = extractRemoteRequest(signedRequest);

            RemoteRequestValidator validator = new RemoteRequestValidator(this);
            validator.validate(sessionRequest);

            return sessionRequest;
        } catch (Exception e) {
            throw new Exception("Failed to validate remote access request", e);
        }
    }

    /**
     * Verifies the signed request against the certificate bundled in the assets. The stream is
     * closed in the finally block even if parsing fails.
     */
    private SessionSignedRequestPayload extractRemoteRequest(SignedRequest signedRequest) throws Exception {
        InputStream inStream = null;
        try {
            Class<SessionSignedRequestPayload> SessionSignedRequestPayloadClass = SessionSignedRequestPayload.class;
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            inStream = getAssets().open("ScreenShare/DramelinAdvancedSupport.cer");
            Certificate certificate = cf.generateCertificate(inStream);
            return signedRequest.extract(SessionSignedRequestPayloadClass, certificate);
        } finally {
            if (inStream != null) inStream.close();
        }
    }

    /**
     * The notification's body opens MainActivity, and its button sends the stop action back to
     * this service.
     */
    public Notification createSessionClosingNotification(String title, String text, String buttonText) {
        int RemoteAccessStatusIntentId = -2910;

        Intent launchIntent = new Intent(this, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, RemoteAccessStatusIntentId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent stopRemoteAccessServiceIntent = new Intent(this, ScreenShareService.class);
        stopRemoteAccessServiceIntent.setAction("com.renratro.screenshareservice.action.stopforeground");
        PendingIntent stopServiceIntent = PendingIntent.getService(this, 0, stopRemoteAccessServiceIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "GeneralChannelId");
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentIntent(contentIntent);
        builder.addAction(android.R.drawable.ic_notification_clear_all, buttonText, stopServiceIntent);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setAutoCancel(true);
        return builder.build();
    }

    public void updateToRemoteForegroundNotification() {
        String accessingTechnicianName = mConfigurationSet.getString("technametext", getResources().getString(R.string.technametext));

        Notification notification = createSessionClosingNotification(
                getResources().getString(R.string.remotecontrol_foreground_notification_title, accessingTechnicianName),
                getResources().getString(R.string.remotecontrol_foreground_notification_text),
                getResources().getString(R.string.remotecontrol_foreground_notification_end_button_text));

        // Both foreground notifications use the same id, so this one replaces the screen-share
        // notification instead of adding a second.
        startForeground(RemoteAccessStatusIntentId, notification);
    }

    private void moveServiceToForeground() {
        String accessingTechnicianName = mConfigurationSet.getString("technametext", getResources().getString(R.string.technametext));

        Notification notification = createSessionClosingNotification(
                getResources().getString(R.string.screenshare_foreground_notification_title, accessingTechnicianName),
                getResources().getString(R.string.screenshare_foreground_notification_text),
                getResources().getString(R.string.screenshare_foreground_notification_end_button_text));

        startForeground(RemoteAccessStatusIntentId, notification);
    }

    private void stopService() {
        stopForeground(true);
        stopService(new Intent(this, ScreenShareService.class));
    }

    /**
     * Shared id for the foreground notification; the local variable inside
     * createSessionClosingNotification holds the same value.
     */
    private static final int RemoteAccessStatusIntentId = -2910;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The static field is copied to a local first, so the null check and the call act on the
        // same session.
        RemoteSession session = mRemoteSession;
        if (session == null)
        {
            return;
        }

        session.notifyOrientationChanged();
    }
}
