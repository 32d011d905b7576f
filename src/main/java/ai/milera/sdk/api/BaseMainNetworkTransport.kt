/*
 * Builds OkHttp client builders and answers network-state queries by choosing one Android network
 * from ConnectivityManager. getActiveNetwork is the shared core: socket binding and every address,
 * DNS and gateway lookup start from it, so each result reflects the network chosen at call time.
 * The builders share the injected connection pool and dispatcher and differ mainly in timeouts.
 * Lookups return empty strings or defaults when no network qualifies.
 */
package ai.milera.sdk.api

import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.TimeUnit

import javax.net.SocketFactory

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/**
 * permittedTransports holds NetworkCapabilities transport constants, and a network qualifies when
 * it has at least one of them; the set must not be empty, because reduce throws on an empty
 * collection.
 */
abstract class BaseMainNetworkTransport(
    private val connectivityManager: ConnectivityManager,
    internal val sessionManager: WixiSessionManager,
    private val connectionPool: ConnectionPool = WixiNetworkTransport.connectionPool,
    private val dispatcher: Dispatcher = WixiNetworkTransport.dispatcher,
    private val permittedTransports: Set<Int> = setOf(
        NetworkCapabilities.TRANSPORT_ETHERNET,
        NetworkCapabilities.TRANSPORT_WIFI
    ),
) : WixiNetworkTransport(sessionManager) {
    /**
     * Uses 15-second connect, read and write timeouts, and binds sockets to the chosen network
     * when there is one; otherwise OkHttp keeps its default socket factory.
     */
    internal fun clientBuilder(): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)
            .connectionPool(connectionPool)
            .dispatcher(dispatcher)
            .apply {
                socketFactory()?.let {
                    socketFactory(it)
                }
            }

    /**
     * Same setup as clientBuilder, with every timeout raised to 30 seconds.
     */
    internal fun binaryClientBuilder(): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .connectionPool(connectionPool)
            .dispatcher(dispatcher)
            .apply {
                socketFactory()?.let {
                    socketFactory(it)
                }
            }

    protected fun apiClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)
            .connectionPool(connectionPool)
            .dispatcher(dispatcher)
        // No network socket factory is set on this builder; the result of
        // addHeadersLoggerAndCertPinnerForApi, called with sessionManager, is returned.
        return builder.addHeadersLoggerAndCertPinnerForApi(sessionManager)
    }

    /**
     * Network.socketFactory creates sockets bound to that network, so traffic goes over it rather
     * than over the system default network.
     */
    private fun socketFactory(): SocketFactory? = getActiveNetwork()?.let { it.socketFactory }

    override fun hasTransport(): Boolean {
        return getActiveNetwork() != null
    }

    override fun getLocalIpAddress(): String {
        // Gives the network's first non-loopback IPv4 address, or an empty string when there is no
        // network or no such address.
        return getActiveNetwork()?.let { inetAddressForNetwork(it)?.hostAddress } ?: ""
    }

    override fun getLocalDnsServer(): String {
        return getActiveNetwork()?.let { dnsServerForNetwork(it)?.hostAddress }
            ?: System.getProperty("ai.milera.sdk.dnsServers")?.substringBefore(',') ?: "8.8.8.8"
    }

    override fun getLocalDnsServers(): List<String> {
        // Keeps servers of both address families; with no network the result is a one-element list
        // holding an empty string, not an empty list.
        val dnsServers: List<String> = getActiveNetwork()?.let {
            dnsServersForNetwork(it)?.mapNotNull { inetAddress -> inetAddress.hostAddress }
        } ?: listOf("")
        return dnsServers
    }

    override fun getGatewayIp(): String {
        return getActiveNetwork()?.let { gatewayForNetwork(it)?.hostAddress } ?: ""
    }

    override fun checkWifiConnectedAndInternetAvailable(): Boolean {
        val activeNetwork = getActiveNetwork()
        // A null active network yields null capabilities here, which ends the check as false.
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        val isVpnConnected = connectivityManager.getNetworkCapabilities(activeNetwork)
            .hasTransport(NetworkCapabilities.TRANSPORT_VPN) &&
            connectivityManager.getNetworkInfo(activeNetwork).isConnected

        // A connected VPN bypasses the permitted-transport test entirely.
        val canConnectToExtra = if (!isVpnConnected) {
            permittedTransports.map { capabilities.hasTransport(it) }.reduce { x, y -> x || y }
        } else {
            isVpnConnected
        }

        // Requiring VALIDATED as well as INTERNET rejects networks the system has not yet
        // confirmed can reach the internet.
        return canConnectToExtra &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    // Prefers a connected VPN running over Wi-Fi, otherwise any connected network with a permitted transport.
    private fun getActiveNetwork(): Network? {
        val networks = connectivityManager.allNetworks.filterNotNull()
        // find returns the first network, in allNetworks order, that is connected and whose
        // capabilities report both VPN and Wi-Fi transports.
        val activeWifiNetwork = networks.find {
            val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(it)
            networkCapabilities != null &&
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) &&
                connectivityManager.getNetworkInfo(it)?.isConnected == true &&
                connectivityManager.getNetworkCapabilities(it)
                    .hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
        if (activeWifiNetwork != null) {
            return activeWifiNetwork
        }
        // When none is found this returns null, which drives the false, empty-string and default
        // results of the callers.
        return networks.find {
            connectivityManager.getNetworkInfo(it)?.isConnected == true &&
                hasPermittedTransport(it)
        }
    }

    private fun inetAddressForNetwork(network: Network): InetAddress? {
        val linkProperties: LinkProperties = connectivityManager.getLinkProperties(network)
        return linkProperties.linkAddresses
            ?.filterNotNull()
            ?.find { !it.address.isLoopbackAddress && it.address is Inet4Address }
            ?.address
    }

    private fun dnsServerForNetwork(network: Network): InetAddress? {
        val linkProperties: LinkProperties = connectivityManager.getLinkProperties(network)
        return linkProperties.dnsServers?.filterNotNull()?.find { it is Inet4Address }
    }

    private fun dnsServersForNetwork(network: Network): List<InetAddress>? {
        val linkProperties: LinkProperties = connectivityManager.getLinkProperties(network)
        return linkProperties.dnsServers
    }

    private fun gatewayForNetwork(network: Network): InetAddress? {
        val linkProperties: LinkProperties = connectivityManager.getLinkProperties(network)
        // Only a default route with an IPv4 gateway is accepted; an IPv6 default route is ignored.
        return linkProperties.routes?.find { route ->
            route != null && route.isDefaultRoute && route.gateway is Inet4Address
        }?.gateway
    }

    private fun hasPermittedTransport(network: Network): Boolean {
        val networkCapabilities: NetworkCapabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        // With the defaults, a Wi-Fi network maps to [false, true] and reduces to true, while a
        // cellular-only network gives [false, false] and reduces to false.
        return permittedTransports.map { networkCapabilities.hasTransport(it) }
            .reduce { x, y -> x || y }
    }
}
