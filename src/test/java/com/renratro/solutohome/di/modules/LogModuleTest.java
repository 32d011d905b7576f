package com.renratro.solutohome.di.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.dramelin.exceptionEnrichment.ExtraData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.remote.RemoteCall;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.ConfigurationStream;
import com.renratro.configuration.DefaultConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.solutohome.audit.EnvironmentContext;
import com.renratro.solutohome.audit.crashlytics.CrashlyticsAppender;
import com.renratro.solutohome.audit.loggingApi.LoggingApi;
import com.renratro.solutohome.audit.loggingApi.LoggingApiAppender;
import com.renratro.solutohome.audit.loggingApi.LoggingEventParser;
import com.renratro.solutohome.bootstrap.LogInitializer;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.identity.deviceId.RandomDeviceIdGenerator;
import com.renratro.solutohome.nativeModules.RemoteCallException;
import com.renratro.solutohome.network.MdnProvider;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.SharedPrefStorage;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.restAdapterWrappers.InternetConnectivityChecker;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ch.qos.logback.classic.LoggerContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Log and crash upload as the app joins it: LogModule's appenders attached by LogInitializer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogModuleTest {
    private static final String MDN = "15551234567";

    private HttpServer server;
    private final BlockingQueue<JsonObject> sentLogs = new LinkedBlockingQueue<>();
    private final Map<String, String> configuration = new HashMap<>();
    private AppStorage appStorage;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/logs", exchange -> {
            sentLogs.add(new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        configuration.put("loggingapibaseurl", "http://127.0.0.1:" + server.getAddress().getPort());
        configuration.put("enabled_log_categories", "registration;gcm");
        configuration.put("crashlytics_stacktraceremovaldefinitions",
                "[{\"ClassName\":\"" + LogModuleTest.class.getName() + "\",\"MethodName\":\"failInLoggingHelper\"}]");
    }

    @After
    public void detachAppendersAndStopServer() {
        ch.qos.logback.classic.Logger root = ((LoggerContext) LoggerFactory.getILoggerFactory()).getLogger(Logger.ROOT_LOGGER_NAME);
        root.detachAppender("crashlytics");
        root.detachAppender("loggingApi");
        server.stop(0);
    }

    private void initializeLogging() {
        Context context = RuntimeEnvironment.getApplication();
        StaticConfigurationProvider provider = () -> configuration;
        ConfigurationGetter configurationGetter = new ConfigurationGetter(Collections.singletonList(provider), null);
        ConfigurationSet configurationSet = new DefaultConfigurationSet(configurationGetter);
        LogModule logModule = new LogModule();

        appStorage = new SharedPrefStorage(context);
        MdnProvider mdnProvider = new MdnProvider(context, appStorage, new PublishSubjectAppEventBus());
        mdnProvider.set(MDN);
        EnvironmentContext environmentContext = logModule.provideEnvironmentContext(context, appStorage, new PartnerThemeManager() {
            @Override
            public String getPartnerBrandId() {
                return "partner";
            }

            @Override
            public void setPartnerBrandId(String brandId) {
            }
        });
        LoggingApi loggingApi = logModule.provideLoggingApi(configurationSet, new DramelinErrorHandler(new InternetConnectivityChecker()));
        LoggingApiAppender loggingApiAppender = logModule.provideLoggingApiAppender(() -> loggingApi,
                new ConfigurationStream(configurationGetter),
                new LoggingEventParser(environmentContext, logModule.providePIISanitizer(mdnProvider)),
                configurationSet);
        CrashlyticsAppender crashlyticsAppender = new CrashlyticsAppender(logModule.provideStackTraceRemovalConfiguration(configurationSet));

        new LogInitializer(context, crashlyticsAppender, loggingApiAppender,
                new DeviceIdProvider(appStorage, new RandomDeviceIdGenerator()), environmentContext).initializeLogging();
    }

    @Test
    public void warningOfAnEnabledCategoryReachesTheLoggingApiWithoutTheMdn() throws Exception {
        initializeLogging();

        LoggerFactory.getLogger("registration").warn("sms to " + MDN + " failed",
                ExtraData.create().with("Mdn", MDN).with("Attempt", 2));

        JsonObject log = sentLogs.poll(10, TimeUnit.SECONDS);
        assertEquals("WARN", log.get("Level").getAsString());
        assertEquals("registration", log.get("Category").getAsString());
        assertEquals("sms to 1XXXXXXXXXX failed", log.get("Message").getAsString());
        assertEquals("1XXXXXXXXXX", log.getAsJsonObject("ExtraData").get("Mdn").getAsString());
        assertEquals(2, log.getAsJsonObject("ExtraData").get("Attempt").getAsInt());
        String deviceId = appStorage.get("deviceId", null);
        assertEquals(deviceId, log.getAsJsonObject("Environment").get("DeviceId").getAsString());
        assertEquals(deviceId, Crashlytics.getUserIdentifier());
    }

    @Test
    public void onlyEnabledCategoriesAtTheConfiguredLevelsAreSent() throws Exception {
        configuration.put("loglevels", "Error");
        initializeLogging();

        LoggerFactory.getLogger("ui").error("category not enabled");
        LoggerFactory.getLogger("registration").warn("level not enabled");
        LoggerFactory.getLogger("registration").error("sent");

        assertEquals("sent", sentLogs.poll(10, TimeUnit.SECONDS).get("Message").getAsString());
        assertNull(sentLogs.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void extraDataOfTheExceptionAndItsCausesIsSent() throws Exception {
        initializeLogging();

        RemoteCallException error = new RemoteCallException(
                new RemoteCall("deviceInfo", "savePhone", Collections.emptyList(), "c1", false),
                ExtraData.enrichedException(new IllegalStateException("no storage"), ExtraData.create().with("Key", "phoneMDN")));
        LoggerFactory.getLogger("registration").error("remote call failed", error);

        JsonObject log = sentLogs.poll(10, TimeUnit.SECONDS);
        JsonObject extraData = log.getAsJsonObject("ExtraData");
        assertEquals("savePhone", extraData.get("Method").getAsString());
        assertEquals("c1", extraData.get("CorrelationId").getAsString());
        assertEquals("phoneMDN", extraData.get("Key").getAsString());
        assertTrue(log.get("Exception").getAsString().contains("no storage"));
    }

    @Test
    public void errorsReachTheCrashReporterWithoutTheConfiguredFrames() {
        initializeLogging();

        IllegalStateException error = null;
        try {
            failInLoggingHelper();
        } catch (IllegalStateException e) {
            error = e;
            LoggerFactory.getLogger("gcm").error("handling the push failed", e);
        }

        // Background work left by earlier tests in this process may report errors of its own meanwhile.
        List<Throwable> reported = Crashlytics.getLoggedExceptions();
        assertTrue(reported.contains(error));
        StackTraceElement top = error.getStackTrace()[0];
        assertEquals("errorsReachTheCrashReporterWithoutTheConfiguredFrames", top.getMethodName());
        for (StackTraceElement frame : error.getStackTrace()) {
            assertTrue(!frame.getMethodName().equals("failInLoggingHelper"));
        }
    }

    private static void failInLoggingHelper() {
        throw new IllegalStateException("no handler");
    }
}
