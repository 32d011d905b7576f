package ai.milera.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ai.milera.sdk.wixicore.WixiLogger;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WixiApiConsumerTest {
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private WixiSessionManager sessionManager;
    private WixiApiConsumer consumer;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v2/enrollment", exchange -> answer(exchange, "{\"clientId\":\"client-1\",\"authToken\":\"token-1\"}"));
        server.createContext("/v2/discovery", exchange -> answer(exchange, ""));
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        sessionManager = new WixiSessionManager(
                app.getSharedPreferences("wixi_prefs", Context.MODE_PRIVATE),
                app.getSharedPreferences("app_properties_prefs", Context.MODE_PRIVATE),
                new PartnerInfo("partner", "secret", "app", "appSecret", "platform"), null);
        MainNetworkTransport transport = new MainNetworkTransport(
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE), sessionManager);
        WixiApi api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .client(transport.getApiOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WixiApi.class);
        consumer = new WixiApiConsumer(api, transport, sessionManager, WixiLogger.getInstance(), app);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void enrollsOnceThenKeepsTheStoredEnrollment() {
        Enrollment enrollment = consumer.enroll();
        assertNotNull(enrollment);
        assertEquals("client-1", enrollment.getClientId());
        assertTrue(consumer.isEnrolled());

        assertEquals("token-1", consumer.enroll().getAuthToken());
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).contains("\"partnerPlatformId\":\"platform\""));
    }

    @Test
    public void postsEachBatchUnderTheSessionOfItsKind() {
        consumer.batch(batch(Collections.singletonList(new PingRequest("10.0.0.2", null)), null, DiscoveryRequestClass.PING));
        assertEquals("no discovery session, nothing posted", 0, requests.size());

        consumer.initDiscoverySession();
        consumer.initHealthSession();
        consumer.batch(batch(Collections.singletonList(new PingRequest("10.0.0.2", null)), null, DiscoveryRequestClass.PING));
        consumer.batch(batch(null, Collections.singletonList(new IspInfoRequest("isp")), DiscoveryRequestClass.ISPINFO));

        assertEquals(2, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith(consumer.getDiscoverId() + " {\"tech1\":[{\"ip\":\"10.0.0.2\"}]}"));
        assertTrue(requests.get(1), requests.get(1).startsWith(consumer.getHealthId() + " {\"healthtech4\":[{\"ispData\":\"isp\"}]}"));
    }

    private static BatchDiscoveryRequest batch(List<PingRequest> pings, List<IspInfoRequest> ispInfo, DiscoveryRequestClass requestClass) {
        return new BatchDiscoveryRequest(pings, null, null, null, null, null, null, null, null, null, null,
                null, null, null, ispInfo, requestClass);
    }

    /** Records "discover-id body" (the body gunzipped when so encoded) and answers 200. */
    private void answer(HttpExchange exchange, String body) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            received.write(buffer, 0, read);
        }
        requests.add(exchange.getRequestHeaders().getFirst("X-WXDiscoverID") + " " + received.toString("UTF-8"));
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
