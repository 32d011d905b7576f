package ai.milera.sdk.discovery.discoveryhub

import ai.milera.sdk.discovery.utils.SdkLogs

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.Collections

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * SSDP search (M-SEARCH to 239.255.255.250:1900), then the description of every device that
 * answers, fetched from its LOCATION. Each description goes to the callback; an Internet Gateway
 * Device is also reported with its manufacturer and model.
 */
class UpnpDiscovery(private val okHttpClient: OkHttpClient) {

    @Volatile
    private var callback: UPnPDeviceCallback? = null

    @Volatile
    private var socket: DatagramSocket? = null

    private val locations: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

    fun registerUPnPDeviceCallback(callback: UPnPDeviceCallback?) {
        this.callback = callback
    }

    fun discoverAll() {
        val searchSocket = DatagramSocket()
        socket = searchSocket
        Thread({ search(searchSocket) }, "UpnpDiscovery").apply { isDaemon = true }.start()
    }

    fun stopDiscovery() {
        socket?.close()
        socket = null
    }

    private fun search(searchSocket: DatagramSocket) {
        try {
            searchSocket.soTimeout = RECEIVE_TIMEOUT_MS
            val message = M_SEARCH.toByteArray(Charsets.US_ASCII)
            val group = InetAddress.getByName(SSDP_ADDRESS)
            repeat(SEARCH_COUNT) {
                searchSocket.send(DatagramPacket(message, message.size, group, SSDP_PORT))
            }
            val buffer = ByteArray(2048)
            val deadline = System.currentTimeMillis() + SEARCH_MILLIS
            while (!searchSocket.isClosed && System.currentTimeMillis() < deadline) {
                val packet = DatagramPacket(buffer, buffer.size)
                try {
                    searchSocket.receive(packet)
                } catch (e: SocketTimeoutException) {
                    continue
                }
                location(String(packet.data, 0, packet.length, Charsets.US_ASCII))?.let {
                    if (locations.add(it)) describe(it)
                }
            }
        } catch (e: IOException) {
            if (!searchSocket.isClosed) SdkLogs.e(TAG, "SSDP search failed", e)
        } finally {
            searchSocket.close()
        }
    }

    private fun describe(location: String) {
        val request = try {
            Request.Builder().url(location).get().build()
        } catch (e: IllegalArgumentException) {
            SdkLogs.e(TAG, "bad LOCATION $location")
            return
        }
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                SdkLogs.e(TAG, "cannot fetch $location", e)
            }

            override fun onResponse(call: Call, response: Response) {
                val xml = response.use { if (it.isSuccessful) it.body()?.string() else null } ?: return
                val ip = request.url().host()
                val target = callback ?: return
                target.onDeviceDiscovered(ip, location, xml)
                if (xml.contains(IGD_TYPE)) {
                    target.onIGDDiscovered(ip, location, element(xml, "manufacturer"), element(xml, "modelName"))
                }
            }
        })
    }

    private fun location(response: String): String? =
        response.lineSequence()
            .map { it.trim() }
            .firstOrNull { it.startsWith("LOCATION:", ignoreCase = true) }
            ?.substringAfter(':')?.trim()
            ?.takeIf { it.isNotEmpty() }

    private fun element(xml: String, name: String): String? =
        Regex("<$name>\\s*([^<]*?)\\s*</$name>").find(xml)?.groupValues?.get(1)

    companion object {
        private const val TAG = "Tech_2"
        /** SSDP's multicast group, or the address the system property "ai.milera.sdk.ssdpAddress" names. */
        private val SSDP_ADDRESS = System.getProperty("ai.milera.sdk.ssdpAddress") ?: "239.255.255.250"
        private const val SSDP_PORT = 1900
        private const val SEARCH_COUNT = 3
        private const val SEARCH_MILLIS = 20_000L
        private const val RECEIVE_TIMEOUT_MS = 1000
        private const val IGD_TYPE = "urn:schemas-upnp-org:device:InternetGatewayDevice:"
        private const val M_SEARCH = "M-SEARCH * HTTP/1.1\r\n" +
            "HOST: 239.255.255.250:1900\r\n" +
            "MAN: \"ssdp:discover\"\r\n" +
            "MX: 2\r\n" +
            "ST: ssdp:all\r\n\r\n"
    }
}
