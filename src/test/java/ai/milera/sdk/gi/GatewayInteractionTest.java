package ai.milera.sdk.gi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ai.milera.sdk.LocalNetwork;
import ai.milera.sdk.gi.model.RouterParameters;
import ai.milera.sdk.gi.model.config.Action;
import ai.milera.sdk.gi.model.config.GetAttrs;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponse;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponseCallback;
import ai.milera.sdk.gi.model.response.classify.WixiClassifyResponse;
import ai.milera.sdk.gi.model.response.classify.WixiClassifyResponseCallback;
import ai.milera.sdk.gi.model.upnp.UpnpCallBack;
import ai.milera.sdk.gi.model.upnp.UpnpCallBackResponse;
import ai.milera.sdk.gi.requesthandler.HttpExecutor;
import ai.milera.sdk.gi.responseparsers.HtmlParser;
import ai.milera.sdk.gi.responseparsers.ResponseParser;
import ai.milera.sdk.gi.upnp.UPNPBuilder;
import ai.milera.sdk.provider.WixiProviders;
import ai.milera.sdk.gi.utils.GILocalStorage;
import ai.milera.sdk.wixicore.WixiGatewayInteraction;

import android.app.Application;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import gateway.HomeGateway;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GatewayInteractionTest {
    private LocalNetwork network;
    private HomeGateway gateway;
    private WixiProviders providers;

    @Before
    public void setUp() throws Exception {
        network = new LocalNetwork();
        gateway = HomeGateway.start(80);
        providers = WixiProviders.Companion.provide(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        gateway.stop();
        network.close();
    }

    private WixiClassifyResponse classify() throws InterruptedException {
        AtomicReference<WixiClassifyResponse> classified = new AtomicReference<>();
        GatewayInteraction.getInstance().init(RuntimeEnvironment.getApplication(), providers.getWixiApiConsumer(),
                new WixiClassifyResponseCallback() {
                    @Override
                    public void onSuccess(WixiClassifyResponse response) {
                        classified.set(response);
                    }

                    @Override
                    public void onError(WixiClassifyResponse response) {
                        classified.set(new WixiClassifyResponse());
                    }
                });
        LocalNetwork.awaitOnMain(() -> classified.get() != null, 30);
        return classified.get();
    }

    @Test
    public void classificationNamesTheGatewaysMakeAndModel() throws Exception {
        WixiClassifyResponse response = classify();

        assertEquals("arris", response.getMake());
        assertEquals("tg1682g", response.getModel());
        assertEquals("arris_tg1682g", response.getNode_slug());
        assertTrue(response.isSupported());
    }

    private void classifyAndLogIn() throws InterruptedException {
        classify();
        // Login reads the SSIDs after it; it calls back only for a gateway a discovery run mapped, so the wait is
        // for what it read.
        WixiGatewayInteraction.Companion.getInstance().loginToRouter("admin", "password", new WixiGatewayInteraction.LoginToRouterCompletedCallback() {
        });
        LocalNetwork.awaitOnMain(() -> "HOME-24".equals(GILocalStorage.GIGlobalKeyValueCache.get("wifi_24g_ssid")), 30);
    }

    /** A router action's callback that keeps which of its methods was called and with what. */
    private static WixiGatewayInteraction.ChangeWiFiDetailsCallback keepingIn(AtomicReference<String> completed) {
        return (WixiGatewayInteraction.ChangeWiFiDetailsCallback) Proxy.newProxyInstance(GatewayInteractionTest.class.getClassLoader(),
                new Class<?>[]{WixiGatewayInteraction.ChangeWiFiDetailsCallback.class}, (proxy, method, args) -> {
                    completed.set(method.getName() + " " + args[0]);
                    return null;
                });
    }

    @Test
    public void aGatewaysFormSendsTheCredentialTheCheckedChoicesAndTheFirstOption() {
        String form = "<form><input type=hidden name=user value=page><input name=user value=''>"
                + "<input type=radio name=band value=5 checked><input type=radio name=band value=24>"
                + "<input type=checkbox name=wps value=on>"
                + "<select name=mode><option value=b>b</option><option value=n>n</option></select></form>";
        HashMap<String, String> credentials = new HashMap<>();
        credentials.put("user", "admin");
        credentials.put("pass", "a&b=c%");

        String sent = HtmlParser.getFormSubmissionValues(form, credentials, null);

        assertEquals(new HashSet<>(Arrays.asList("user=admin", "pass=a%26b%3Dc%25", "band=5", "mode=b")), new HashSet<>(Arrays.asList(sent.split("&"))));
    }

    @Test
    public void aGatewayOfAnUnmappedFirmwareStillHasItsOtherValuesRead() throws Exception {
        classify();
        new ResponseParser(Arrays.asList(new GetAttrs(null, null, null, null, null, "huawei_login", false),
                new GetAttrs("device_name", null, null, Collections.singletonList("/DeviceName"), null, null, false)),
                "{\"DeviceName\":\"HG8245\",\"SoftwareVersion\":\"3.2.1\"}").parse();

        assertEquals("HG8245", GILocalStorage.GIGlobalKeyValueCache.get("device_name"));
    }

    @Test
    public void anActionWithoutAMethodIsAGetAndAMissingValueLeavesTheRestOfItsBody() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        HttpServer device = device(Collections.<String, String>emptyMap(), received);
        int port = device.getAddress().getPort();
        GatewayInteraction.wixiNetworkTransport = providers.getNetworkTransport();
        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.router_ip.name(), "http://127.0.0.1");
        GILocalStorage.GIGlobalKeyValueCache.put("test_user", "admin");
        ai.milera.sdk.gi.model.config.Config config = new Gson().fromJson("{\"actions\":[{\"action\":\"probe\",\"ports\":[" + port + "],\"urls\":[{\"url\":\"/probe\"}]},"
                + "{\"action\":\"sign_in\",\"http_method\":\"post\",\"ports\":[" + port + "],\"urls\":[{\"url\":\"/sign_in\",\"post_data\":"
                + "{\"body\":\"user=@@user@@&pass=@@pass@@\",\"update_attrs\":[{\"name\":\"@@user@@\",\"map\":\"test_user\"},"
                + "{\"name\":\"@@pass@@\",\"map\":\"test_pass\"}]}}]}]}", ai.milera.sdk.gi.model.config.Config.class);
        for (Action action : config.getActions()) config.getActionsMap().put(action.getAction(), action);
        AtomicInteger answered = new AtomicInteger();
        WixiConfigResponseCallback counting = new WixiConfigResponseCallback() {
            @Override
            public void onSuccess(WixiConfigResponse response) {
                answered.incrementAndGet();
            }

            @Override
            public void onError(WixiConfigResponse response) {
                answered.incrementAndGet();
            }
        };
        try {
            HttpExecutor.getInstance().executeAction(config, "probe", counting);
            HttpExecutor.getInstance().executeAction(config, "sign_in", counting);
            LocalNetwork.awaitOnMain(() -> answered.get() == 2, 30);
        } finally {
            device.stop(0);
        }

        assertEquals(new HashSet<>(Arrays.asList("GET /probe ", "POST /sign_in user=admin&pass=@@pass@@")), new HashSet<>(received));
    }

    @Test
    public void settingThe24gSsidChangesItOnTheGateway() throws Exception {
        classifyAndLogIn();
        AtomicReference<String> completed = new AtomicReference<>();
        WixiGatewayInteraction.Companion.getInstance().setSsidFor24g("Renamed", keepingIn(completed));
        LocalNetwork.awaitOnMain(() -> completed.get() != null, 30);

        assertEquals("onCompletedChangeOfSSIDFor24g true", completed.get());
        assertEquals("Renamed", gateway.settings.get("ssid24"));
    }

    @Test
    public void autoChannelIsSetOnTheGateway() throws Exception {
        classifyAndLogIn();
        AtomicReference<String> completed = new AtomicReference<>();
        WixiGatewayInteraction.Companion.getInstance().enableAutoChannelFor5g(keepingIn(completed));
        LocalNetwork.awaitOnMain(() -> completed.get() != null, 30);

        assertEquals("onCompletedEnablingAutoChannelFor5g true", completed.get());
        assertEquals("auto", gateway.settings.get("channel5"));
    }

    @Test
    public void upnpInterrogationReturnsTheGatewaysValues() throws Exception {
        GatewayInteraction.wixiNetworkTransport = providers.getNetworkTransport();
        AtomicReference<List<JSONObject>> answers = new AtomicReference<>();
        UPNPBuilder.getInstance().run(gateway.descriptionUrl(), new UpnpCallBack() {
            @Override
            public void onSuccess(UpnpCallBackResponse response) {
                answers.set(response.getResponse());
            }

            @Override
            public void onFetchAllRawXmlFiles(List<String> rawXmlFiles) {
            }
        });
        LocalNetwork.awaitOnMain(() -> answers.get() != null, 30);

        String all = answers.get().toString();
        assertTrue(all, all.contains("\"NewExternalIPAddress\":\"127.0.0.1\""));
        assertTrue(all, all.contains("\"NewConnectionStatus\":\"Connected\""));
        assertTrue(all, all.contains("\"NewWANAccessType\":\"Cable\""));
    }

    @Test
    public void upnpInterrogationHearsBackWithoutANetworkAndForAServiceWithoutAControlUrl() throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        UpnpCallBack hearing = new UpnpCallBack() {
            @Override
            public void onSuccess(UpnpCallBackResponse response) {
                heard.add(response == null ? "no answers" : response.getResponse().toString());
            }

            @Override
            public void onFetchAllRawXmlFiles(List<String> rawXmlFiles) {
            }
        };
        GatewayInteraction.wixiNetworkTransport = null;
        UPNPBuilder.getInstance().run(gateway.descriptionUrl(), hearing);
        assertEquals(Collections.singletonList("no answers"), heard);

        Map<String, String> pages = new HashMap<>();
        pages.put("/description.xml", "<root><device><serviceList><service><serviceType>urn:schemas-upnp-org:service:WANIPConnection:1</serviceType>"
                + "<SCPDURL>/scpd.xml</SCPDURL></service></serviceList></device></root>");
        pages.put("/scpd.xml", "<scpd><actionList><action><name>GetStatusInfo</name></action></actionList></scpd>");
        HttpServer device = device(pages, new CopyOnWriteArrayList<>());
        GatewayInteraction.wixiNetworkTransport = providers.getNetworkTransport();
        try {
            UPNPBuilder.getInstance().run("http://127.0.0.1:" + device.getAddress().getPort() + "/description.xml", hearing);
            LocalNetwork.awaitOnMain(() -> heard.size() == 2, 30);
        } finally {
            device.stop(0);
        }
        assertEquals(Arrays.asList("no answers", "no answers"), heard);
    }

    /** A device of the home network on a port of its own: it serves the pages by path and keeps each request. */
    private static HttpServer device(Map<String, String> pages, List<String> received) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = exchange.getRequestBody().read(buffer)) > 0; ) body.write(buffer, 0, read);
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
            byte[] page = pages.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length == 0 ? -1 : page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        return server;
    }
}
