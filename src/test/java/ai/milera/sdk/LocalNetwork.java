package ai.milera.sdk;

import static org.robolectric.Shadows.shadowOf;

import ai.milera.sdk.api.WixiEnvironment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import backend.BackendServer;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.function.BooleanSupplier;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * What the SDK's jobs meet here: the stand-in backend over HTTPS (its certificate trusted, its host the SDK's
 * endpoint, measurement-kit's stand-in pointed at it) and a validated Wi-Fi network whose gateway and DNS server
 * are this machine.
 */
public final class LocalNetwork implements AutoCloseable {
    private static final String KEY_STORE = "stubs/backend/localhost.p12";
    private static final char[] PASSWORD = "localhost".toCharArray();

    public final BackendServer backend;

    public LocalNetwork() throws Exception {
        Path configuration = Paths.get(BackendServer.DEFAULT_CONFIGURATION_FILE);
        backend = BackendServer.start(0, configuration, BackendServer.tls(Paths.get(KEY_STORE), PASSWORD));
        System.setProperty(WixiEnvironment.HOST_PROPERTY, "localhost:" + backend.port());
        System.setProperty("io.ooni.mk.server", backend.baseUrl());
        // The SDK's fixed addresses (public DNS servers, SSDP's multicast group) point at this machine.
        System.setProperty("ai.milera.sdk.dnsServers", "127.0.0.1");
        System.setProperty("ai.milera.sdk.ssdpAddress", "127.0.0.1");

        connectWifiToThisMachine();
    }

    /** Android's network state as the SDK reads it: Wi-Fi, with this machine as gateway and DNS server. */
    public static void connectWifiToThisMachine() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric finds the active network by its type, so Wi-Fi's network id is TYPE_WIFI.
        Network wifi = ShadowNetwork.newInstance(ConnectivityManager.TYPE_WIFI);
        shadowOf(connectivity).clearAllNetworks();
        NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).addNetwork(wifi, wifiInfo);
        shadowOf(connectivity).setActiveNetworkInfo(wifiInfo);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(wifi, capabilities);
        LinkProperties link = new LinkProperties();
        InetAddress thisMachine = InetAddress.getByName("127.0.0.1");
        link.addDnsServer(thisMachine);
        link.addRoute(new RouteInfo(thisMachine));
        shadowOf(connectivity).setLinkProperties(wifi, link);
    }

    /**
     * The Wi-Fi network's own address: an IPv4 address of this machine's first interface that is up and not
     * loopback, with its prefix (none where the machine has no such interface), also in Wi-Fi's connection info.
     */
    public static void giveWifiAnAddressOfThisMachine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!networkInterface.isUp() || networkInterface.isLoopback()) continue;
            for (InterfaceAddress address : networkInterface.getInterfaceAddresses()) {
                if (!(address.getAddress() instanceof Inet4Address)) continue;
                Network wifi = connectivity.getActiveNetwork();
                LinkProperties link = connectivity.getLinkProperties(wifi);
                link.addLinkAddress(new LinkAddress(address.getAddress(), address.getNetworkPrefixLength()));
                shadowOf(connectivity).setLinkProperties(wifi, link);
                WifiInfo connection = ShadowWifiInfo.newInstance();
                connection.setInetAddress(address.getAddress());
                shadowOf(connection).setSSID("Home");
                shadowOf(connection).setBSSID("02:00:00:00:00:01");
                shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(connection);
                return;
            }
        }
    }

    /** Runs the main looper (where the SDK posts its callbacks) until done holds, for at most the given seconds. */
    public static void awaitOnMain(BooleanSupplier done, int seconds) throws InterruptedException {
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        backend.stop();
        System.clearProperty(WixiEnvironment.HOST_PROPERTY);
        System.clearProperty("io.ooni.mk.server");
    }
}
