package com.renratro.solutohome.screenshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.renratro.screenshare.control.RemoteControlChecker;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.gcm.PushTestSupport;
import com.renratro.solutohome.screenshare.cryptography.SignedRequest;
import com.renratro.solutohome.storage.SharedPrefStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import relay.ScreenShareRelay;

/**
 * A request through ScreenShareServiceStarter's permission chain (ScreenShareActivity for the capture consent) to
 * ScreenShareService, injected by the app: the service verifies the request with the shipped certificate and
 * connects to the relay named in the request only for a signed request for this device.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenShareServiceTest {
    private static final String ANDROID_ID = "5f3a9c0e12b7d468";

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

    private void start(String requestJson) throws Exception {
        SessionRequest request = new SessionRequestParser().parse(requestJson);
        Intent intent = new Intent(app, ScreenShareService.class);
        intent.setAction("com.renratro.screenshareservice.action.startforeground");
        intent.putExtra("RemoteSessionRequestJson", new Gson().toJson(request.signedRequest));
        intent.putExtra("RelayHost", request.relayHost);
        intent.putExtra("AnalyticsScope", "ScreenShare");
        intent.putExtra("PermissionRequestResultData", new Intent());
        Robolectric.buildService(ScreenShareService.class, intent).create().startCommand(0, 1);
    }
}
