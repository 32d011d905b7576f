package com.renratro.solutohome.screenshare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.provider.Settings;

import com.datatheorem.android.trustkit.TrustKit;
import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.DefaultConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.permissions.DrawPermission;
import com.renratro.screenshare.RemoteSession;
import com.renratro.screenshare.SessionSettings;
import com.renratro.screenshare.control.RemoteControlChecker;
import com.renratro.screenshare.control.RemoteControlHandler;
import com.renratro.screenshare.display.DisplayRotationProvider;
import com.renratro.screenshare.display.Screen;
import com.renratro.screenshare.drawonscreen.DrawHandler;
import com.renratro.screenshare.permissions.ControlPermission;
import com.renratro.screenshare.screencapture.Screenshot;
import com.renratro.screenshare.sessionsubscriptions.DrawOnScreenSubscription;
import com.renratro.screenshare.sessionsubscriptions.ScreenControlSubscription;
import com.renratro.screenshare.sessionsubscriptions.ScreenUpdateSubscription;
import com.renratro.screenshare.sessionsubscriptions.SessionAnalyticsSubscription;
import com.renratro.screenshare.sessionsubscriptions.SessionSubscription;
import com.renratro.solutohome.R;
import com.renratro.solutohome.screenshare.cryptography.SignedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.InputStream;
import java.net.BindException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import relay.ScreenShareRelay;
import rx.Observable;

/**
 * A technician's request through to a session with the stand-in relay, joined as ScreenShareService joins it:
 * the request verified against the shipped certificate and checked for this device, then a RemoteSession with
 * the service's four subscriptions over a TLS connection to the relay (port 80 of this machine). The screen
 * comes from a fixed image every 100 ms, as MediaProjection does not run here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenShareSessionTest {
    private static final Logger logger = LoggerFactory.getLogger(ScreenShareSessionTest.class);
    private static final String ANDROID_ID = "5f3a9c0e12b7d468";

    private Application context;
    private ScreenShareRelay relay;
    private RemoteSession session;
    private final CountDownLatch sessionEnded = new CountDownLatch(1);
    private final List<String> handled = new CopyOnWriteArrayList<>();
    private final AnalyticsDispatcher analytics = (eventName, analyticsContext) -> { };

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        relay = startRelay();
    }

    /** The relay on port 80, where RelayConnectionFactory connects; another build on this machine may hold it a while. */
    static ScreenShareRelay startRelay() throws Exception {
        for (long end = System.currentTimeMillis() + 60000; ; ) {
            try {
                return new ScreenShareRelay(80);
            } catch (BindException busy) {
                if (System.currentTimeMillis() > end) throw busy;
                Thread.sleep(200);
            }
        }
    }

    @After
    public void stop() throws Exception {
        if (session != null) session.stop();
        if (relay != null) relay.close();
    }

    @Test
    public void signedRequestForThisDeviceRunsASessionThatSendsStartAndScreenFrames() throws Exception {
        String sessionId = UUID.randomUUID().toString();
        SessionSignedRequestPayload request = accept(relay.signedRequest(sessionId, ANDROID_ID, "localhost"));
        startSession(request.SessionId, "localhost");

        assertEquals(sessionId, relay.awaitSession(10, TimeUnit.SECONDS));
        Point screen = Screen.getResolution(context);
        ScreenShareRelay.Frame start = relay.nextFrame(10, TimeUnit.SECONDS);
        assertEquals(ScreenShareRelay.START, start.type);
        assertArrayEquals(new int[] {screen.x, screen.y, 0}, start.ints());
        ScreenShareRelay.Frame screenUpdate = relay.nextFrame(ScreenShareRelay.SCREEN_UPDATE, 10, TimeUnit.SECONDS);
        assertNotNull(screenUpdate);
        // a JPEG image
        assertEquals((byte) 0xFF, screenUpdate.payload[0]);
        assertEquals((byte) 0xD8, screenUpdate.payload[1]);
    }

    @Test
    public void requestForAnotherDeviceOrWithABadSignatureIsRefused() throws Exception {
        String forAnotherDevice = relay.signedRequest(UUID.randomUUID().toString(), "0123456789abcdef", "localhost");
        assertRefused(forAnotherDevice);

        String sessionId = UUID.randomUUID().toString();
        String tampered = relay.signedRequest(sessionId, ANDROID_ID, "localhost")
                .replace(sessionId, UUID.randomUUID().toString());
        assertRefused(tampered);
    }

    @Test
    public void drawAndControlMessagesReachTheirHandlersOnceTurnedOn() throws Exception {
        shadowOf(context).grantPermissions("android.permission.INJECT_EVENTS");
        startSession(accept(relay.signedRequest(UUID.randomUUID().toString(), ANDROID_ID, "localhost")).SessionId, "localhost");
        assertNotNull(relay.awaitSession(10, TimeUnit.SECONDS));

        // Frames before drawing or control is on are dropped.
        relay.send(ScreenShareRelay.DRAW, DrawHandler.ACTION_BEGIN, 1, 1);
        relay.send(ScreenShareRelay.TOUCH, 0, 1, 1);

        relay.send(ScreenShareRelay.DRAW_STATE, 1);
        assertArrayEquals(new int[] {1}, relay.nextFrame(3, 10, TimeUnit.SECONDS).ints());
        relay.send(ScreenShareRelay.DRAW, DrawHandler.ACTION_BEGIN, 10, 20);
        relay.send(ScreenShareRelay.DRAW, DrawHandler.ACTION_CONTINUE, 30, 40);

        relay.send(ScreenShareRelay.CONTROL_STATE, 1);
        assertArrayEquals(new int[] {1}, relay.nextFrame(4, 10, TimeUnit.SECONDS).ints());
        relay.send(ScreenShareRelay.TOUCH, 0, 50, 60);
        relay.send(ScreenShareRelay.KEY, 4);

        awaitHandled(5);
        assertEquals(Arrays.asList("start", "draw 0 10 20", "draw 1 30 40", "touch 0 50 60", "key 4"), handled);
    }

    @Test
    public void technicianDisconnectEndsTheSession() throws Exception {
        startSession(accept(relay.signedRequest(UUID.randomUUID().toString(), ANDROID_ID, "localhost")).SessionId, "localhost");
        assertNotNull(relay.awaitSession(10, TimeUnit.SECONDS));

        relay.send(ScreenShareRelay.DISCONNECT);

        assertTrue(sessionEnded.await(10, TimeUnit.SECONDS));
    }

    /** What ScreenShareService does with the request before it starts a session. */
    private SessionSignedRequestPayload accept(String requestJson) throws Exception {
        SignedRequest signedRequest = new SessionRequestParser().parse(requestJson).signedRequest;
        Certificate certificate;
        try (InputStream in = context.getAssets().open("ScreenShare/DramelinAdvancedSupport.cer")) {
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        SessionSignedRequestPayload payload = signedRequest.extract(SessionSignedRequestPayload.class, certificate);
        new RemoteRequestValidator(context).validate(payload);
        return payload;
    }

    private void assertRefused(String requestJson) {
        try {
            accept(requestJson);
            fail("accepted " + requestJson);
        } catch (Exception expected) {
            // refused
        }
    }

    /** The session ScreenShareService starts, with handlers that note what reaches them. */
    private void startSession(String sessionId, String relayHost) throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        TrustKit trustKit;
        try {
            trustKit = TrustKit.getInstance();
        } catch (IllegalStateException notYet) {
            trustKit = TrustKit.initializeWithNetworkSecurityConfiguration(context, R.xml.network_security_config);
        }
        ScreenShareModule module = new ScreenShareModule();
        RemoteControlChecker checker = module.provideInputInjectionChecker(context);
        RemoteControlHandler controlHandler = new RemoteControlHandler(module.provideInputInjector(
                module.provideTouchEventInjector(checker, context), module.provideKeyEventInjector(checker, context))) {
            @Override
            public void onTouch(int action, int x, int y) {
                handled.add("touch " + action + " " + x + " " + y);
            }

            @Override
            public void onKey(int keyCode) {
                handled.add("key " + keyCode);
            }
        };
        DrawHandler drawHandler = new DrawHandler(context) {
            @Override
            public void start() {
                handled.add("start");
            }

            @Override
            public void draw(int action, int x, int y) {
                handled.add("draw " + action + " " + x + " " + y);
            }
        };
        Bitmap screen = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        SessionSubscription[] subscriptions = {
                new SessionAnalyticsSubscription(logger, analytics),
                new ScreenUpdateSubscription(logger, () -> Observable.interval(100, TimeUnit.MILLISECONDS).map(frame -> new Screenshot(screen)), new DisplayRotationProvider(context)),
                new DrawOnScreenSubscription(logger, drawHandler, new DrawPermission(context, analytics), AnalyticsBuilder.from(analytics)),
                new ScreenControlSubscription(logger, new ControlPermission(context, analytics,
                        new DefaultConfigurationSet(new ConfigurationGetter(Collections.singletonList(Collections::emptyMap), null)), checker),
                        controlHandler)
        };
        session = new RemoteSession(analytics, module.provideConnectionStreamFactory(trustKit), new DisplayRotationProvider(context), subscriptions);
        session.start(sessionEnded::countDown, new SessionSettings(sessionId, relayHost, Screen.getResolution(context)));
    }

    private void awaitHandled(int count) throws InterruptedException {
        for (int i = 0; i < 100 && handled.size() < count; i++) {
            Thread.sleep(100);
        }
    }
}
