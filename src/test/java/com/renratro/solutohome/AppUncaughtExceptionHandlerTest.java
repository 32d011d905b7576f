package com.renratro.solutohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A crash reaches the analytics listener as "App_Crash" through the app's dispatcher (and its job writer) and the crash
 * reporter through the app's log, and the handler installed before still gets it, also when reporting fails.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUncaughtExceptionHandlerTest {
    private BackendServer backend;
    private final List<Throwable> handedOn = new CopyOnWriteArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(BackendServer.DEFAULT_PORT, Paths.get(BackendServer.DEFAULT_CONFIGURATION_FILE));
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void crashIsReportedAsAppCrashThenHandedOn() throws Exception {
        DramelinHomeApp app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof AppUncaughtExceptionHandler);
        app.setIsMainActivityAvailable(true);
        IllegalStateException crash = new IllegalStateException("boom");

        new AppUncaughtExceptionHandler(app, (thread, e) -> handedOn.add(e), app.getAppComponent().getAnalyticsDispatcher())
                .uncaughtException(new Thread("worker-7"), crash);

        assertEquals(Collections.singletonList(crash), handedOn);
        List<Throwable> logged = Crashlytics.getLoggedExceptions();
        assertSame(crash, logged.get(logged.size() - 1));
        JsonObject extraData = awaitCrashEvent().getAsJsonObject("ExtraData");
        assertEquals(IllegalStateException.class.getName(), extraData.get("ExceptionType").getAsString());
        assertEquals("boom", extraData.get("ExceptionMessage").getAsString());
        assertEquals("worker-7", extraData.get("ThreadName").getAsString());
        assertTrue(extraData.get("IsMainActivityAvailable").getAsBoolean());
    }

    @Test
    public void crashIsHandedOnWhenReportingFails() {
        IllegalStateException crash = new IllegalStateException("boom");

        new AppUncaughtExceptionHandler((DramelinHomeApp) RuntimeEnvironment.getApplication(), (thread, e) -> handedOn.add(e),
                (name, context) -> {
                    throw new IllegalStateException("analytics down");
                }).uncaughtException(Thread.currentThread(), crash);

        assertEquals(Collections.singletonList(crash), handedOn);
    }

    private JsonObject awaitCrashEvent() throws InterruptedException {
        for (int waited = 0; waited < 300; waited++) {
            for (BackendServer.Exchange exchange : backend.exchanges()) {
                if (exchange.path.equals("/api/v1/analytics/event") && exchange.status == 200) {
                    JsonObject event = JsonParser.parseString(exchange.body).getAsJsonObject();
                    if (event.get("Name").getAsString().equals("App_Crash")) {
                        return event;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no App_Crash event reached the listener");
    }
}
