package com.renratro.solutohome.screenshare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;
import com.renratro.screenshare.control.RemoteControlChecker;
import com.renratro.screenshare.display.Screen;
import com.renratro.solutohome.DeviceScreenCapture;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.EventBus;
import com.renratro.solutohome.configuration.StoredPartnerThemeManager;
import com.renratro.solutohome.gcm.PushTestSupport;
import com.renratro.solutohome.screenshare.RNScreenShare.ScreenSharePrePermissionsModule;
import com.renratro.solutohome.screenshare.cryptography.SignedRequest;
import com.renratro.solutohome.storage.SharedPrefStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import relay.ScreenShareRelay;

/**
 * A request through ScreenShareServiceStarter's permission chain (ScreenShareActivity for the capture consent) to
 * ScreenShareService, injected by the app: the service verifies the request with the shipped certificate and
 * connects to the relay named in the request only for a signed request for this device; with the consent of the
 * device's screen capture (its stand-in) the session sends the screen, and it ends, the service with it, when the
 * technician disconnects or the user taps End.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceScreenCapture.FrameImageReader.class)
public class ScreenShareServiceTest {
    private static final String ANDROID_ID = "5f3a9c0e12b7d468";
    /** The service's foreground notification. */
    private static final int NOTIFICATION_ID = -2910;

    private DramelinHomeApp app;
    private ScreenShareRelay relay;

    @Before
    public void setUp() throws Exception {
        app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        relay = ScreenShareSessionTest.startRelay();
    }

    @After
    public void tearDown() throws Exception {
        relay.close();
    }

    @Test
    public void signedRequestForThisDeviceConnectsASessionToTheRelay() throws Exception {
        String sessionId = UUID.randomUUID().toString();
        start(relay.signedRequest(sessionId, ANDROID_ID, "localhost"));

        assertEquals(sessionId, relay.awaitSession(10, TimeUnit.SECONDS));
    }

    @Test
    public void requestForAnotherDeviceOrWithABadSignatureStartsNoSession() throws Exception {
        start(relay.signedRequest(UUID.randomUUID().toString(), "0123456789abcdef", "localhost"));
        String sessionId = UUID.randomUUID().toString();
        start(relay.signedRequest(sessionId, ANDROID_ID, "localhost").replace(sessionId, UUID.randomUUID().toString()));

        assertNull(relay.awaitSession(3, TimeUnit.SECONDS));
    }

    @Test
    public void thePrePermissionsScreenKeepsItsRequestThroughAnotherSessionsClose() {
        ReactApplicationContext reactContext = new ReactApplicationContext(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        reactContext.onHostResume(activity);
        ScreenSharePrePermissionsModule module = new ScreenSharePrePermissionsModule(PushTestSupport.configuration(), reactContext,
                new EventBus(), new StoredPartnerThemeManager(app));
        module.onNewIntent(new Intent("PERMISSION_REQUEST").putExtra("SessionId", "a").putExtra("PermissionIntent", new Intent("consent")));
        module.onNewIntent(new Intent("PERMISSION_REQUEST").putExtra("SessionId", "b").putExtra("ShouldStop", true));

        module.continueButtonClicked();
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("consent", consent.intent.getAction());
        module.onActivityResult(activity, consent.requestCode, Activity.RESULT_OK, new Intent());
        Intent approved = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("PermissionUserApprovedResult", approved.getAction());
        assertEquals("a", approved.getStringExtra("SessionId"));

        // A request that carries no consent to ask for starts nothing.
        module.onNewIntent(new Intent("PERMISSION_REQUEST").putExtra("SessionId", "c"));
        module.continueButtonClicked();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void starterAsksForScreenCaptureThroughScreenShareActivityThenStartsTheService() throws Exception {
        String sessionId = UUID.randomUUID().toString();
        SessionRequest request = new SessionRequestParser().parse(relay.signedRequest(sessionId, ANDROID_ID, "localhost"));
        ScreenShareServiceStarter starter = new ScreenShareServiceStarter(app, new SharedPrefStorage(app),
                PushTestSupport.configuration(), new RemoteControlChecker(app), (eventName, context) -> { });

        starter.start(request.relayHost, request.signedRequest, "single_notification", "Gcm");

        Intent permissionRequest = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenShareActivity.class.getName(), permissionRequest.getComponent().getClassName());
        assertEquals("PERMISSION_REQUEST", permissionRequest.getAction());
        Activity activity = Robolectric.buildActivity(ScreenShareActivity.class, permissionRequest).setup().get();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent consentResult = new Intent().putExtra("projection", "granted");
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, consentResult);
        shadowOf(Looper.getMainLooper()).idle();

        Intent service = null;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            service = started;
        }
        assertEquals("com.renratro.screenshareservice.action.startforeground", service.getAction());
        assertEquals("localhost", service.getStringExtra("RelayHost"));
        assertEquals("granted", service.<Intent>getParcelableExtra("PermissionRequestResultData").getStringExtra("projection"));
        assertEquals(sessionId, new Gson().fromJson(service.getStringExtra("RemoteSessionRequestJson"), SignedRequest.class).Payload.SessionId);
    }

    @Test
    public void sessionSendsTheScreenThroughTheCaptureConsentAsJpegFrames() throws Exception {
        DeviceScreenCapture capture = new DeviceScreenCapture(app);
        View screen = Robolectric.buildActivity(Activity.class).setup().get().getWindow().getDecorView();
        screen.setBackgroundColor(Color.BLUE);
        start(relay.signedRequest(UUID.randomUUID().toString(), ANDROID_ID, "localhost"), capture.consent(null));
        assertNotNull(relay.awaitSession(10, TimeUnit.SECONDS));

        Point size = Screen.getResolution(app);
        assertArrayEquals(new int[] {size.x, size.y, 0}, relay.nextFrame(ScreenShareRelay.START, 10, TimeUnit.SECONDS).ints());
        ScreenShareRelay.Frame update = null;
        for (int i = 0; i < 50 && update == null; i++) {
            capture.show(screen);
            update = relay.nextFrame(ScreenShareRelay.SCREEN_UPDATE, 200, TimeUnit.MILLISECONDS);
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(update.payload));
        assertEquals(Math.min(360, size.x), image.getWidth());
        // The screen's blue, within what JPEG changes.
        int pixel = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        assertEquals(0, Color.red(pixel) + Color.green(pixel), 16);
        assertEquals(255, Color.blue(pixel), 16);
    }

    @Test
    public void technicianDisconnectStopsTheServiceAndRemovesItsNotification() throws Exception {
        start(relay.signedRequest(UUID.randomUUID().toString(), ANDROID_ID, "localhost"), new DeviceScreenCapture(app).consent(null));
        assertNotNull(relay.awaitSession(10, TimeUnit.SECONDS));

        relay.send(ScreenShareRelay.DISCONNECT);

        assertStoppedWithoutNotification();
    }

    @Test
    public void endActionStopsTheServiceAndRemovesItsNotification() throws Exception {
        ServiceController<ScreenShareService> service = start(relay.signedRequest(UUID.randomUUID().toString(), ANDROID_ID, "localhost"),
                new DeviceScreenCapture(app).consent(null));
        assertNotNull(relay.awaitSession(10, TimeUnit.SECONDS));

        Notification notification = shadowOf(notifications()).getNotification(NOTIFICATION_ID);
        assertEquals("End", notification.actions[0].title.toString());
        notification.actions[0].actionIntent.send();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);

        assertStoppedWithoutNotification();
    }

    /** The service asked Android to stop it, and left the foreground with its notification. */
    private void assertStoppedWithoutNotification() throws InterruptedException {
        Intent stopped = null;
        for (int i = 0; i < 100 && stopped == null; i++) {
            Thread.sleep(100);
            stopped = shadowOf(app).getNextStoppedService();
        }
        assertEquals(ScreenShareService.class.getName(), stopped.getComponent().getClassName());
        assertNull(shadowOf(notifications()).getNotification(NOTIFICATION_ID));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private ServiceController<ScreenShareService> start(String requestJson) throws Exception {
        return start(requestJson, new Intent());
    }

    private ServiceController<ScreenShareService> start(String requestJson, Intent consent) throws Exception {
        SessionRequest request = new SessionRequestParser().parse(requestJson);
        Intent intent = new Intent(app, ScreenShareService.class);
        intent.setAction("com.renratro.screenshareservice.action.startforeground");
        intent.putExtra("RemoteSessionRequestJson", new Gson().toJson(request.signedRequest));
        intent.putExtra("RelayHost", request.relayHost);
        intent.putExtra("AnalyticsScope", "ScreenShare");
        intent.putExtra("PermissionRequestResultData", consent);
        return Robolectric.buildService(ScreenShareService.class, intent).create().startCommand(0, 1);
    }
}
