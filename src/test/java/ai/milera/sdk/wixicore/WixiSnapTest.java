package ai.milera.sdk.wixicore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ai.milera.sdk.LocalNetwork;

import gateway.HomeGateway;

import android.app.Application;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WixiSnapTest {
    private final List<WixiSpeedTest> speedUpdates = Collections.synchronizedList(new ArrayList<>());
    private final AtomicReference<WixiHealthItem> healthItem = new AtomicReference<>();
    private final AtomicReference<WixiVenueId> venueId = new AtomicReference<>();
    private final AtomicReference<WixiHealthCheck.WixiHealthCheckStatus> healthStatus = new AtomicReference<>();
    private LocalNetwork network;
    private HomeGateway gateway;

    @Before
    public void setUp() throws Exception {
        network = new LocalNetwork();
        gateway = HomeGateway.start(80);
    }

    @After
    public void tearDown() {
        gateway.stop();
        network.close();
    }

    private WixiSnap.Builder healthSnap() {
        return new WixiSnap.Builder(RuntimeEnvironment.getApplication())
                .withScope(Collections.singleton(WixiScope.Health))
                .withHealth((status, item, tips) -> {
                    if (item != null) healthItem.set(item);
                    healthStatus.set(status);
                }, venueId::set);
    }

    @Test
    public void healthCheckPostsIspDnsLatencyAndConnectTimesAndReportsTheVenue() throws Exception {
        AtomicReference<WixiHealthCheck.WixiHealthCheckStatus> completed = new AtomicReference<>();
        AtomicReference<String> session = new AtomicReference<>();
        healthSnap().build().snap((discovery, health, goId, discoverId, healthId) -> {
            session.set(healthId);
            completed.set(health);
        });
        LocalNetwork.awaitOnMain(() -> completed.get() != null, 90);

        assertEquals(WixiHealthCheck.WixiHealthCheckStatus.FINISHED, completed.get());
        assertEquals("venue-local-1", venueId.get().getVenueId());
        // The checks post on their own threads; the gateway resolves the names and answers the connects.
        JsonObject items = network.backend.kept("sdk/discovery/" + session.get()).getAsJsonObject();
        LocalNetwork.awaitOnMain(() -> items.has("healthtech3"), 20);
        assertTrue(items.toString(), items.getAsJsonArray("healthtech4").get(0).toString().contains("venue-local-1"));
        assertTrue(items.toString(), items.getAsJsonArray("healthtech3").get(0).getAsJsonObject().getAsJsonArray("dnsLatencies").size() > 0);
        assertTrue(items.toString(), items.getAsJsonArray("healthtech2").get(0).getAsJsonObject().getAsJsonArray("tcpConnectionTimes").size() > 0);
        assertNotNull(healthItem.get());
    }

    @Test
    public void speedTestReportsItsRates() throws Exception {
        AtomicReference<String> session = new AtomicReference<>();
        healthSnap().withSpeedCheck(speedUpdates::add)
                .build().snap((discovery, health, goId, discoverId, healthId) -> session.set(healthId));
        LocalNetwork.awaitOnMain(() -> session.get() != null, 90);

        assertFalse(speedUpdates.isEmpty());
        for (WixiSpeedTest update : speedUpdates) assertTrue(update.getSpeedKbitPerS() > 0);
        JsonObject items = network.backend.kept("sdk/discovery/" + session.get()).getAsJsonObject();
        assertTrue(items.toString(), items.getAsJsonArray("healthtech1").get(0).toString().contains("download"));
        // The health fetched after the measurement was posted carries its rates.
        LocalNetwork.awaitOnMain(() -> healthItem.get() != null && healthItem.get().getInternetHealth().containsKey("download"), 30);
        assertTrue(String.valueOf(healthItem.get()), healthItem.get().getInternetHealth().get("download") > 0);
    }

    @Test
    public void cancelStopsARunningSnap() throws Exception {
        AtomicReference<WixiHealthCheck.WixiHealthCheckStatus> completed = new AtomicReference<>();
        WixiSnap snap = healthSnap().build().snap((discovery, health, goId, discoverId, healthId) -> completed.set(health));
        LocalNetwork.awaitOnMain(() -> healthStatus.get() == WixiHealthCheck.WixiHealthCheckStatus.RUNNING, 30);
        snap.cancel();
        LocalNetwork.awaitOnMain(() -> completed.get() != null, 60);

        assertEquals(WixiHealthCheck.WixiHealthCheckStatus.CANCELED, completed.get());
    }

    @Test
    public void discoveryReportsTheDevicesAndTheGatewayItFound() throws Exception {
        List<WixiDevice> devices = Collections.synchronizedList(new ArrayList<>());
        List<WixiGateway> gateways = Collections.synchronizedList(new ArrayList<>());
        List<WixiTip> tips = Collections.synchronizedList(new ArrayList<>());
        AtomicReference<WixiDiscovery.WixiDiscoveryStatus> completed = new AtomicReference<>();
        AtomicReference<String> session = new AtomicReference<>();
        new WixiSnap.Builder(RuntimeEnvironment.getApplication())
                    .withScope(Collections.singleton(WixiScope.Discovery))
                    .withDiscovery(new WixiDiscovery.DiscoveryCallback() {
                        @Override
                        public void onDeviceDiscovery(ArrayList<WixiDevice> found) {
                            if (found != null) devices.addAll(found);
                        }

                        @Override
                        public void onGatewayDiscovery(ArrayList<WixiGateway> found) {
                            if (found != null) gateways.addAll(found);
                        }

                        @Override
                        public void onTipFetchCompletion(ArrayList<WixiTip> found) {
                            if (found != null) tips.addAll(found);
                        }

                        @Override
                        public void onDiscoveryStatusChange(WixiDiscovery.WixiDiscoveryStatus status) {
                        }
                    })
                    .withAdvancedDiscovery("admin", "password", null)
                    .build().snap((discovery, health, goId, discoverId, healthId) -> {
                        session.set(discoverId);
                        completed.set(discovery);
                    });
        LocalNetwork.awaitOnMain(() -> completed.get() != null, 120);
        // The homepage (tech7), after the router login the advanced discovery pages of its configuration, and the
        // gateway's page the backend asked to inspect (tech11).
        JsonObject items = network.backend.kept("sdk/discovery/" + session.get()).getAsJsonObject();
        LocalNetwork.awaitOnMain(() -> items.toString().contains("igd_description") && items.has("tech11"), 30);

        assertEquals(WixiDiscovery.WixiDiscoveryStatus.FINISHED, completed.get());
        assertTrue(gateways.toString(), gateways.toString().contains("tg1682g"));
        // The WAN info the gateway's UPnP answered lands on the gateway as its broadband health.
        assertTrue(gateways.toString(), gateways.toString().contains("NewExternalIPAddress=127.0.0.1"));
        assertFalse(tips.isEmpty());
        assertTrue(devices.toString(), devices.toString().contains("127.0.0.1"));
        assertTrue(items.toString(), items.getAsJsonArray("tech7").get(0).toString().contains("TG1682G Residential Gateway"));
        assertTrue(items.toString(), items.toString().contains("igd_description"));
        assertTrue(items.toString(), items.getAsJsonArray("tech11").get(0).toString().contains("TG1682G Residential Gateway"));
    }
}
