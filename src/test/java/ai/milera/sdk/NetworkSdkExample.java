package ai.milera.sdk;

import ai.milera.sdk.gi.GatewayInteraction;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponse;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponseCallback;
import ai.milera.sdk.wixicore.WixiCore;
import ai.milera.sdk.wixicore.WixiDevice;
import ai.milera.sdk.wixicore.WixiDiscovery;
import ai.milera.sdk.wixicore.WixiGateway;
import ai.milera.sdk.wixicore.WixiGatewayInteraction;
import ai.milera.sdk.wixicore.WixiLogCallback;
import ai.milera.sdk.wixicore.WixiLogLevel;
import ai.milera.sdk.wixicore.WixiScope;
import ai.milera.sdk.wixicore.WixiSnap;
import ai.milera.sdk.wixicore.WixiTip;

import android.app.Application;

import gateway.HomeGateway;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An example beside the start command, not a test (surefire runs *Test classes only): a host app's calls of the
 * network SDK that the app's React Native module does not make, against the SDK backend stand-in and the home
 * gateway stand-in (port 80, so root or a network namespace of its own). It enrolls, runs a snap (discovery with the
 * router login and advanced discovery, health with the speed check, the SDK's error log), logs in to the router
 * with a wrong password and then the right one, calls each router action once, and prints each callback, what the
 * gateway received (its "gateway:" lines) and what it serves after each call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkSdkExample {
    /** Held here: the SDK's logger keeps its callbacks weakly. */
    private final WixiLogCallback errorLog = message -> say("log", message.getLevel() + " " + message.getText());
    private HomeGateway gateway;
    private Map<String, String> served = new TreeMap<>();

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("javax.net.ssl.trustStore", "stubs/truststore.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        Result result = JUnitCore.runClasses(NetworkSdkExample.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        gateway = HomeGateway.start(80);
        try (LocalNetwork network = new LocalNetwork()) {
            showWhatTheGatewayServes();

            AtomicReference<Object> enrolled = new AtomicReference<>();
            new WixiCore().enroll(app, new WixiCore.EnrollmentCompleteCallbackWithStatus() {
                @Override
                public void onEnrollmentStatusChange(WixiCore.WixiEnrollmentStatus status) {
                    say("callback", "onEnrollmentStatusChange " + status);
                    enrolled.set(status);
                }

                @Override
                public void onCliendIdFetchCompletion(String clientId) {
                    say("callback", "onCliendIdFetchCompletion " + clientId);
                }
            });
            await(enrolled, 30);

            AtomicReference<Object> snapped = new AtomicReference<>();
            new WixiSnap.Builder(app)
                    .withScope(new HashSet<>(Arrays.asList(WixiScope.Discovery, WixiScope.Health)))
                    .withDiscovery(discoveryCallback())
                    .withHealth((status, item, tips) -> say("callback", "health onFetch " + status + " " + item),
                            venueId -> say("callback", "onFetchVenueId " + venueId.getVenueId()))
                    .withSpeedCheck(speed -> say("callback", "speed onUpdate " + speed))
                    .withAdvancedDiscovery("admin", "password", loginCallback(new AtomicReference<>()))
                    .withLog(WixiLogLevel.Error, errorLog)
                    .build().snap((discovery, health, goId, discoverId, healthId) -> {
                        say("callback", "snap onCompleted discovery " + discovery + ", health " + health);
                        snapped.set(discovery);
                    });
            await(snapped, 180);

            logIn("admin", "wrong-password");
            logIn("admin", "password");
            WixiGatewayInteraction router = WixiGatewayInteraction.Companion.getInstance();
            change(callback -> router.setAdminPassword("new-admin-password", callback));
            change(router::enable24gRadio);
            change(router::enable5gRadio);
            change(callback -> router.setSsidFor24g("EXAMPLE-24", callback));
            change(callback -> router.setSsidFor5g("EXAMPLE-5", callback));
            change(callback -> router.setPassphraseFor24g("example-passphrase-24", callback));
            change(callback -> router.setPassphraseFor5g("example-passphrase-5", callback));
            change(router::enableAutoChannelFor24g);
            change(router::enableAutoChannelFor5g);
            GatewayInteraction gatewayInteraction = GatewayInteraction.getInstance();
            configure("changeDNS", callback -> gatewayInteraction.changeDNS("127.0.0.1", "127.0.0.2", callback));
            configure("getSSIDAndPassphrase", gatewayInteraction::getSSIDAndPassphrase);
            configure("logout", gatewayInteraction::logout);
            // The reboot needs a session again: the new admin password opens one.
            logIn("admin", "new-admin-password");
            change(router::rebootRouter);
        } finally {
            gateway.stop();
        }
    }

    private WixiDiscovery.DiscoveryCallback discoveryCallback() {
        return new WixiDiscovery.DiscoveryCallback() {
            @Override
            public void onDiscoveryStatusChange(WixiDiscovery.WixiDiscoveryStatus status) {
                say("callback", "onDiscoveryStatusChange " + status);
            }

            @Override
            public void onGatewayDiscovery(ArrayList<WixiGateway> gateways) {
                say("callback", "onGatewayDiscovery " + gateways);
            }

            @Override
            public void onDeviceDiscovery(ArrayList<WixiDevice> devices) {
                List<String> found = new ArrayList<>();
                if (devices != null) for (WixiDevice device : devices) found.add(device.getDeviceName() + " " + device.getOperatingParameters());
                say("callback", "onDeviceDiscovery " + found);
            }

            @Override
            public void onTipFetchCompletion(ArrayList<WixiTip> tips) {
                List<String> titles = new ArrayList<>();
                if (tips != null) for (WixiTip tip : tips) titles.add(tip.getWixiTipTitle());
                say("callback", "onTipFetchCompletion " + titles);
            }
        };
    }

    private static WixiGatewayInteraction.LoginToRouterCompletedCallback loginCallback(AtomicReference<Object> done) {
        return new WixiGatewayInteraction.LoginToRouterCompletedCallback() {
            @Override
            public void onLoginCompleted(boolean success, WixiGateway gateway) {
                say("callback", "onLoginCompleted " + success + " " + gateway);
                done.set(success);
            }
        };
    }

    private void logIn(String adminName, String adminPassword) throws InterruptedException {
        say("call", "loginToRouter " + adminName + " " + adminPassword);
        AtomicReference<Object> done = new AtomicReference<>();
        WixiGatewayInteraction.Companion.getInstance().loginToRouter(adminName, adminPassword, loginCallback(done));
        await(done, 60);
    }

    /** One router action of WixiGatewayInteraction; its callback names what completed. */
    private void change(RouterCall<WixiGatewayInteraction.ChangeWiFiDetailsCallback> action) throws Exception {
        AtomicReference<Object> done = new AtomicReference<>();
        action.call((WixiGatewayInteraction.ChangeWiFiDetailsCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WixiGatewayInteraction.ChangeWiFiDetailsCallback.class}, (proxy, method, args) -> {
                    say("callback", method.getName() + " " + Arrays.toString(args));
                    done.set(args);
                    return null;
                }));
        await(done, 60);
    }

    /** One call of GatewayInteraction, with what the gateway's answer left in the SDK's values. */
    private void configure(String name, RouterCall<WixiConfigResponseCallback> call) throws Exception {
        say("call", name);
        AtomicReference<Object> done = new AtomicReference<>();
        call.call(new WixiConfigResponseCallback() {
            @Override
            public void onSuccess(WixiConfigResponse response) {
                report("onSuccess", response);
            }

            @Override
            public void onError(WixiConfigResponse response) {
                report("onError", response);
            }

            private void report(String outcome, WixiConfigResponse response) {
                Map<String, String> values = new TreeMap<>();
                for (Map.Entry<String, String> value : response.getKV().entrySet()) {
                    if (value.getKey().startsWith("wifi_") || value.getKey().endsWith("DnsServer")) values.put(value.getKey(), value.getValue());
                }
                say("callback", name + " " + outcome + " HTTP " + response.getStatusCode() + " " + values);
                done.set(response);
            }
        });
        await(done, 60);
    }

    private void await(AtomicReference<Object> done, int seconds) throws InterruptedException {
        LocalNetwork.awaitOnMain(() -> done.get() != null, seconds);
        if (done.get() == null) say("callback", "none within " + seconds + " s");
        showWhatTheGatewayServes();
    }

    /** The gateway's settings (and reboots) that changed since the last call. */
    private void showWhatTheGatewayServes() {
        Map<String, String> now = new TreeMap<>(gateway.settings);
        now.put("reboots", String.valueOf(gateway.reboots.get()));
        List<String> changes = new ArrayList<>();
        for (Map.Entry<String, String> value : now.entrySet()) {
            if (!value.getValue().equals(served.get(value.getKey()))) changes.add(value.getKey() + "=" + value.getValue());
        }
        say("gateway serves", changes.isEmpty() ? "no change" : String.join(", ", changes));
        served = now;
    }

    private static void say(String what, String text) {
        System.out.println("[" + what + "] " + text);
    }

    private interface RouterCall<T> {
        void call(T callback) throws Exception;
    }
}
