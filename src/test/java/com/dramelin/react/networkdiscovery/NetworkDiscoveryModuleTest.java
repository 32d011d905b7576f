package com.dramelin.react.networkdiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ai.milera.sdk.LocalNetwork;

import android.app.Application;
import android.content.Context;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import gateway.HomeGateway;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkDiscoveryModuleTest {
    /** The last payload JavaScript got for each event. */
    private final Map<String, String> events = new ConcurrentHashMap<>();
    private LocalNetwork network;
    private HomeGateway gateway;
    private NetworkDiscoveryModule module;

    @Before
    public void setUp() throws Exception {
        network = new LocalNetwork();
        gateway = HomeGateway.start(80);
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                return jsInterface.cast((DeviceEventManagerModule.RCTDeviceEventEmitter) (name, data) -> events.put(name, (String) data));
            }
        };
        module = (NetworkDiscoveryModule) new NetworkDiscoveryPackage().createNativeModules(reactContext).get(0);
    }

    @After
    public void tearDown() {
        module.cancel();
        gateway.stop();
        network.close();
    }

    private void beginScanInTheDevelopmentEnvironment() {
        // The development environment's key: its credentials are kept apart from production's.
        module.beginScan("app-1", "secret-1", "renratro", "app-secret-1", "android",
                "d10907655d5f4c2cbc4a925c6af6c436", "{}", new PromiseImpl(args -> { }, args -> { }));
    }

    @Test
    public void scanEmitsDiscoveryAndHealthEventsUnderTheGivenEnvironment() throws Exception {
        beginScanInTheDevelopmentEnvironment();
        LocalNetwork.awaitOnMain(() -> "\"FINISHED\"".equals(events.get("wixi_onHealthStatus"))
                && events.containsKey("wixi_onGatewayDiscovery"), 120);

        assertEquals("\"FINISHED\"", events.get("wixi_onHealthStatus"));
        assertNotNull(events.get("wixi_onHealthFetch"));
        assertTrue(events.get("wixi_onGatewayDiscovery"), events.get("wixi_onGatewayDiscovery").contains("tg1682g"));
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("wixi_prefs", Context.MODE_PRIVATE)
                .getString("clientId.RenratroDev", null));
    }

    @Test
    public void aCrashDuringAScanStillReachesTheAppsHandler() {
        List<Throwable> handled = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler appsHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handled.add(e));
        try {
            beginScanInTheDevelopmentEnvironment();
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertTrue(handled.contains(crash));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(appsHandler);
        }
    }
}
