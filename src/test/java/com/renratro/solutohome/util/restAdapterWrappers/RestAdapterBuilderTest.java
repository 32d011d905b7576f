package com.renratro.solutohome.util.restAdapterWrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.dramelin.exceptionEnrichment.ExtraData;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.location.CountryCodeApi;
import com.renratro.solutohome.util.location.CountryDetectorByIp;
import com.sun.net.httpserver.HttpServer;

import dagger.Lazy;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestAdapterBuilderTest {
    private HttpServer server;
    private final List<String> agentVersions = new ArrayList<>();
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/countrycode", exchange -> {
            agentVersions.add(exchange.getRequestHeaders().getFirst("X-Client-AgentVersion"));
            byte[] body = "{\"status\":\"success\",\"countryCode\":\"IL\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    // Built as ConfigurationDiModule.getCountryCodeApi builds it.
    private CountryCodeApi countryCodeApi(boolean online) {
        InternetConnectivityChecker checker = new InternetConnectivityChecker() {
            @Override
            public boolean isInternetAvailable() {
                return online;
            }
        };
        RestAdapterBuilder restAdapterBuilder = new RestAdapterBuilder(null, new HttpClientFactory(null),
                new ApiClientHeadersRequestInterceptor(), new DramelinErrorHandler(checker));
        RestAdapter.Builder builder = restAdapterBuilder.create();
        RestAdapterBuilderExtensions.setDefaultLogging(builder, LoggerFactory.getLogger(CountryCodeApi.class));
        return builder.setEndpoint("http://127.0.0.1:" + server.getAddress().getPort()).build().create(CountryCodeApi.class);
    }

    @Test
    public void countryCodeComesFromTheServerWithTheClientHeaders() {
        final CountryCodeApi api = countryCodeApi(true);
        CountryDetectorByIp detector = new CountryDetectorByIp(new Lazy<CountryCodeApi>() {
            @Override
            public CountryCodeApi get() {
                return api;
            }
        });

        assertEquals("IL", detector.getUserCountryCode().get());
        assertEquals(1, agentVersions.size());
        assertEquals("5.156.0", agentVersions.get(0));
    }

    @Test
    public void failuresBecomeNoInternetWhenOfflineElseCarryTheResponse() {
        status = 500;
        try {
            countryCodeApi(false).get();
            fail("expected NoInternetConnectivityException");
        } catch (NoInternetConnectivityException expected) {
            assertEquals(RetrofitError.class, expected.getCause().getClass());
        }

        try {
            countryCodeApi(true).get();
            fail("expected RetrofitError");
        } catch (RetrofitError expected) {
            assertEquals(500, ExtraData.of(expected).get("Response.StatusCode"));
        }
    }
}
