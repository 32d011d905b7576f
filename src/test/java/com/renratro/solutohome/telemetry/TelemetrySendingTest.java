package com.renratro.solutohome.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.renratro.solutohome.R;
import com.renratro.solutohome.di.modules.TelemetryModule;
import com.renratro.solutohome.di.modules.TelemetryModule_ProvideTelemetryListenerApiFactory;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.restAdapterWrappers.ApiClientHeadersRequestInterceptor;
import com.renratro.solutohome.util.restAdapterWrappers.HttpClientFactory;
import com.renratro.solutohome.util.restAdapterWrappers.InternetConnectivityChecker;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;
import com.renratro.telemetrycollection.collectors.TelemetryCollectionExecutor;
import com.renratro.telemetrycollection.collectors.TelemetryCollector;
import com.renratro.telemetrycollection.collectors.apps.AppsInformationRetriever;
import com.renratro.telemetrycollection.collectors.apps.AppsTelemetryCollector;
import com.renratro.telemetrycollection.collectors.factory.TelemetryCollectorNotFoundException;
import com.renratro.telemetrycollection.collectors.timezone.TimezoneTelemetryCollector;
import com.renratro.telemetrycollection.entities.Telemetry;
import com.renratro.telemetrycollection.entities.TelemetryType;
import com.renratro.telemetrycollection.collectors.factory.TelemetryCollectorFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelemetrySendingTest {
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private final List<JsonObject> bodies = new ArrayList<>();
    private final TimeZone originalTimeZone = TimeZone.getDefault();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + "?"
                    + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            bodies.add(new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        TimeZone.setDefault(originalTimeZone);
    }

    // The listener API as TelemetryModule builds it, with the base URL resource pointing at the
    // local server.
    private TelemetrySender sender() {
        final Application app = RuntimeEnvironment.getApplication();
        final String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        final Resources resources = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.telemetryListener_baseurl ? baseUrl : super.getString(id);
            }
        };
        final Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
        final RestAdapterBuilder restAdapterBuilder = new RestAdapterBuilder(null, new HttpClientFactory(null),
                new ApiClientHeadersRequestInterceptor(), new DramelinErrorHandler(new InternetConnectivityChecker()));
        TelemetryListenerApi api = TelemetryModule_ProvideTelemetryListenerApiFactory
                .create(new TelemetryModule(), () -> context, () -> restAdapterBuilder).get();
        return new DefaultTelemetrySender(api);
    }

    @Test
    public void eachCollectedTypeIsPostedToItsPathWithItsBody() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jerusalem"));
        Application app = RuntimeEnvironment.getApplication();
        TelemetryCollectionExecutor executor = new TelemetryCollectionExecutor(new TelemetryCollectorFactory(
                new HashSet<TelemetryCollector>(Arrays.asList(new TimezoneTelemetryCollector(),
                        new AppsTelemetryCollector(new AppsInformationRetriever(app))))), app);
        TelemetrySender sender = sender();

        for (TelemetryType type : Arrays.asList(TelemetryType.Timezone, TelemetryType.Apps)) {
            for (Telemetry telemetry : executor.collect(type).toBlocking().toIterable()) {
                sender.send("device-1", telemetry).toBlocking().lastOrDefault(null);
            }
        }
        TestSubscriber<Telemetry> missing = new TestSubscriber<>();
        executor.collect(TelemetryType.AccountMail).subscribe(missing);
        missing.assertError(TelemetryCollectorNotFoundException.class);

        assertEquals(2, requests.size());
        assertTrue(requests.get(0), requests.get(0).matches(
                "POST /api/v2/telemetry/android/single/device-1/timezone\\?agentTimestamp=\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\+0\\d00"));
        assertTrue(requests.get(1), requests.get(1).startsWith("POST /api/v2/telemetry/android/single/device-1/apps?agentTimestamp="));

        JsonObject timezone = bodies.get(0);
        assertEquals("Asia/Jerusalem", timezone.get("TimezoneDisplayName").getAsString());
        assertEquals(2 * 60 * 60 * 1000, timezone.get("OffsetFromUtcInMilliseconds").getAsInt());
        assertEquals("5.156.0", timezone.get("AgentVersion").getAsString());
        assertEquals(requests.get(0).substring(requests.get(0).indexOf('=') + 1), timezone.get("AgentTimestamp").getAsString());
        assertTrue(bodies.get(1).getAsJsonArray("InstalledApps").size() > 0);
    }
}
