package ai.milera.sdk.gi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ai.milera.sdk.LocalNetwork;
import ai.milera.sdk.gi.model.response.classify.WixiClassifyResponse;
import ai.milera.sdk.gi.model.response.classify.WixiClassifyResponseCallback;
import ai.milera.sdk.gi.model.upnp.UpnpCallBack;
import ai.milera.sdk.gi.model.upnp.UpnpCallBackResponse;
import ai.milera.sdk.gi.responseparsers.HtmlParser;
import ai.milera.sdk.gi.upnp.UPNPBuilder;
import ai.milera.sdk.provider.WixiProviders;
import ai.milera.sdk.gi.utils.GILocalStorage;
import ai.milera.sdk.wixicore.WixiGatewayInteraction;

import android.app.Application;

import gateway.HomeGateway;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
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

        String sent = HtmlParser.getFormSubmissionValues(form, credentials, null);

        assertEquals(new HashSet<>(Arrays.asList("user=admin", "band=5", "mode=b")), new HashSet<>(Arrays.asList(sent.split("&"))));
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
}
