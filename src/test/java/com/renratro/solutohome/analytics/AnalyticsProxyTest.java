package com.renratro.solutohome.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsEventModel;
import com.renratro.analytics.AnalyticsEventModelFactory;
import com.renratro.analytics.DefaultAnalyticsDispatcher;
import com.renratro.analytics.filters.ExtraDataFilter;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.DefaultConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.restAdapterWrappers.ApiClientHeadersRequestInterceptor;
import com.renratro.solutohome.util.restAdapterWrappers.HttpClientFactory;
import com.renratro.solutohome.util.restAdapterWrappers.InternetConnectivityChecker;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilderExtensions;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.slf4j.LoggerFactory;

/**
 * Events from the bridge service "deviceAnalytics" through the dispatcher and the listener API
 * writer (the writer AnalyticsModule picks with PersistAnalytics off) to the analytics listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsProxyTest {
    private HttpServer server;
    private final BlockingQueue<JsonObject> sentEvents = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/analytics/event", exchange -> {
            sentEvents.add(new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private AnalyticsProxy analyticsProxy(Map<String, String> configuration) {
        configuration.put("analyticslistener_baseurl", "http://127.0.0.1:" + server.getAddress().getPort());
        StaticConfigurationProvider provider = () -> configuration;
        ConfigurationSet configurationSet = new DefaultConfigurationSet(new ConfigurationGetter(Collections.singletonList(provider), null));

        // Built as AnalyticsModule.provideAnalyticsListenerApi builds it.
        RestAdapterBuilder restAdapterBuilder = new RestAdapterBuilder(configurationSet, new HttpClientFactory(null),
                new ApiClientHeadersRequestInterceptor(), new DramelinErrorHandler(new InternetConnectivityChecker()));
        AnalyticsListenerApi api = RestAdapterBuilderExtensions.setDefaultLogging(restAdapterBuilder.create(), LoggerFactory.getLogger(AnalyticsListenerApi.class))
                .setEndpoint(configurationSet.getString("analyticslistener_baseurl", ""))
                .build().create(AnalyticsListenerApi.class);

        return new AnalyticsProxy(AnalyticsBuilder
                .from(new DefaultAnalyticsDispatcher(new AnalyticsListenerApiWriter(api, configurationSet), new AnalyticsEventModelFactory()))
                .withFilters(Collections.singleton(new ExtraDataFilter("Interface") {
                    @Override
                    protected Object getValue() {
                        return "App";
                    }
                }))
                .build());
    }

    private static AnalyticsEventModel event(String name) {
        AnalyticsEventModel event = new AnalyticsEventModel();
        event.Name = name;
        event.Scope = "Timeline";
        event.ExtraData.put("Button", "Call");
        event.Identities.put("SessionId", "s1");
        return event;
    }

    @Test
    public void bridgeEventReachesTheListenerWithTheAppContext() throws Throwable {
        analyticsProxy(new HashMap<>()).writeEvent(event("Call_Click"));

        JsonObject sent = sentEvents.poll(10, TimeUnit.SECONDS);
        assertEquals("Call_Click", sent.get("Name").getAsString());
        assertEquals("Timeline", sent.get("Scope").getAsString());
        assertEquals("Call", sent.getAsJsonObject("ExtraData").get("Button").getAsString());
        assertEquals("App", sent.getAsJsonObject("ExtraData").get("Interface").getAsString());
        assertEquals("s1", sent.getAsJsonObject("Identities").get("SessionId").getAsString());
    }

    @Test
    public void nothingIsSentWhileAnalyticsAreSwitchedOff() throws Throwable {
        Map<String, String> switchedOff = new HashMap<>();
        switchedOff.put("enableandroidanalytics", "false");
        analyticsProxy(switchedOff).writeEvent(event("Not_Sent"));
        analyticsProxy(new HashMap<>()).writeEvent(event("Sent"));

        assertEquals("Sent", sentEvents.poll(10, TimeUnit.SECONDS).get("Name").getAsString());
    }
}
