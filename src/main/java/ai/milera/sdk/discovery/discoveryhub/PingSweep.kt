package ai.milera.sdk.discovery.discoveryhub

import ai.milera.sdk.api.BatchDiscoveryRequest
import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.PingRequest
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context

import java.io.File
import java.net.InetAddress
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger

/**
 * Pings every address of the local /24 network on the executor, reports each answering address,
 * then posts them (with the MAC addresses the ARP table knows) as one tech1 batch.
 */
class PingSweep(
    private val context: Context,
    private val apiConsumer: WixiApiConsumer,
    private val networkTransport: WixiNetworkTransport,
    private val executorService: ExecutorService,
    private val publishUpdate: PublishUpdate
) {
    interface PublishUpdate {
        fun newPingDeviceAvailable(deviceDetails: String)

        fun onCompletePingSweep(status: Boolean)
    }

    @Volatile
    private var canceled = false

    fun sweepForDevices() {
        val hosts = subnetHosts(networkTransport.getLocalIpAddress().orEmpty())
        if (hosts.isEmpty()) {
            SdkLogs.s(TAG, "no local IPv4 address to sweep")
            publishUpdate.onCompletePingSweep(false)
            return
        }
        val found = Collections.synchronizedList(ArrayList<String>())
        val remaining = AtomicInteger(hosts.size)
        for (ip in hosts) {
            try {
                executorService.execute {
                    try {
                        if (!canceled && InetAddress.getByName(ip).isReachable(PING_TIMEOUT_MS)) {
                            found.add(ip)
                            publishUpdate.newPingDeviceAvailable(ip)
                        }
                    } catch (e: Exception) {
                        SdkLogs.e(TAG, "ping of $ip failed", e)
                    } finally {
                        if (remaining.decrementAndGet() == 0) {
                            complete(found)
                        }
                    }
                }
            } catch (e: Exception) {
                // The pool was shut down by a cancel: the sweep ends without its post.
                SdkLogs.e(TAG, "sweep stopped", e)
                return
            }
        }
    }

    fun cancelPingSweep() {
        canceled = true
    }

    private fun complete(found: List<String>) {
        if (!canceled && found.isNotEmpty()) {
            val macs = arpTable()
            val requests = found.sorted().map { PingRequest(it, macs[it]) }
            apiConsumer.batch(BatchDiscoveryRequest(tech1List = requests, requestClass = DiscoveryRequestClass.PING))
        }
        SdkLogs.s(TAG, "sweep found ${found.size} device(s)")
        publishUpdate.onCompletePingSweep(!canceled)
    }

    /** IP to MAC address, from the kernel's ARP table where it can be read. */
    private fun arpTable(): Map<String, String> = try {
        File("/proc/net/arp").readLines().drop(1)
            .map { it.trim().split(Regex("\\s+")) }
            .filter { it.size >= 4 && it[3] != "00:00:00:00:00:00" }
            .associate { it[0] to it[3] }
    } catch (e: Exception) {
        emptyMap()
    }

    companion object {
        private const val TAG = "Tech_1"
        private const val PING_TIMEOUT_MS = 1000

        /**
         * The other addresses of the /24 network of an IPv4 address (x.y.z.1 to x.y.z.254), or
         * none when the address is not IPv4.
         */
        internal fun subnetHosts(localIp: String): List<String> {
            val parts = localIp.split(".")
            if (parts.size != 4 || parts.any { it.toIntOrNull() !in 0..255 }) {
                return emptyList()
            }
            val prefix = parts.take(3).joinToString(".")
            return (1..254).map { "$prefix.$it" }.filter { it != localIp }
        }
    }
}
