package com.renratro.solutohome.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.DramelinHomeApp;
import com.sun.net.httpserver.HttpServer;

import backend.BackendServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Events dispatched through the app's own dispatcher, with the writer AnalyticsModule picks when the server sets
 * PersistAnalyticsOnlyIfFirstAttemptFailed: the listener API first, then WriteAnalyticsJob on the app's job queue.
 * The stand-in backend runs before the app starts, so the app's start-up refresh takes that setting from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsWritingTest {
    private static Path configurationFile;
    private static BackendServer backend;
    private HttpServer failingListener;

    @BeforeClass
    public static void startBackend() throws Exception {
        JsonObject configuration = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(BackendServer.DEFAULT_CONFIGURATION_FILE)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        configuration.getAsJsonObject("configuration").getAsJsonObject("Agent").addProperty("PersistAnalyticsOnlyIfFirstAttemptFailed", "true");
        configurationFile = Files.createTempFile("analytics-configuration", ".json");
        Files.write(configurationFile, configuration.toString().getBytes(StandardCharsets.UTF_8));
        backend = BackendServer.start(BackendServer.DEFAULT_PORT, configurationFile);
    }

    @After
    public void stopFailingListener() {
        if (failingListener != null) {
            failingListener.stop(0);
        }
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        if (backend != null) {
            backend.stop();
        }
        Files.deleteIfExists(configurationFile);
    }

    @Test
    public void eventGoesToTheListenerAndOnFailureToTheJobThatRetriesUntilItIsWritten() throws Exception {
        DramelinHomeApp app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
        ConfigurationSet configurationSet = app.getAppComponent().getConfigurationSet();
        for (int waited = 0; !configurationSet.getBoolean("PersistAnalyticsOnlyIfFirstAttemptFailed", false) && waited < 200; waited++) {
            Thread.sleep(50);
        }

        dispatcher(app).dispatch("Direct_Write");
        assertTrue(awaitWritten("Direct_Write"));

        // The listener fails: the first attempt and the job's first run both get 503, the job's retry gets the backend.
        backend.stop();
        AtomicInteger failedAttempts = new AtomicInteger();
        failingListener = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), BackendServer.DEFAULT_PORT), 0);
        failingListener.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.contains("Persisted_Write")) {
                failedAttempts.incrementAndGet();
            }
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failingListener.start();

        dispatcher(app).dispatch("Persisted_Write");
        for (int waited = 0; failedAttempts.get() < 2 && waited < 200; waited++) {
            Thread.sleep(50);
        }
        assertEquals(2, failedAttempts.get());

        failingListener.stop(0);
        failingListener = null;
        backend = BackendServer.start(BackendServer.DEFAULT_PORT, configurationFile);
        assertTrue(awaitWritten("Persisted_Write"));
    }

    private static AnalyticsBuilder dispatcher(DramelinHomeApp app) {
        return AnalyticsBuilder.from(app.getAppComponent().getAnalyticsDispatcher());
    }

    /** Whether the backend kept an event of this name within fifteen seconds. */
    private static boolean awaitWritten(String name) throws InterruptedException {
        for (int waited = 0; waited < 300; waited++) {
            for (BackendServer.Exchange exchange : backend.exchanges()) {
                if (exchange.path.equals("/api/v1/analytics/event") && exchange.status == 200
                        && JsonParser.parseString(exchange.body).getAsJsonObject().get("Name").getAsString().equals(name)) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }
}
