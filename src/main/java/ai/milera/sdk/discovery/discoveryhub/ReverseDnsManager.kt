package ai.milera.sdk.discovery.discoveryhub

import ai.milera.sdk.api.BatchDiscoveryRequest
import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.ReverseDnsRequest
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.provider.WixiProviders
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context

import java.net.InetAddress
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Looks up the host name (PTR) of every address of the local /24 network with the system
 * resolver and posts the names found as one tech9 batch.
 */
class ReverseDnsManager(
    private val context: Context,
    private val apiConsumer: WixiApiConsumer,
    private val networkTransport: WixiNetworkTransport,
    private val publishUpdate: PublishUpdate
) {
    interface PublishUpdate {
        fun onDnsResolution(status: Boolean)
    }

    private val executorService = WixiProviders.provideThreadPool()

    @Volatile
    private var canceled = false

    fun resolve() {
        val hosts = PingSweep.subnetHosts(networkTransport.getLocalIpAddress().orEmpty())
        executorService.execute {
            val requests = try {
                executorService.invokeAll(hosts.map { ip -> Callable { lookup(ip) } }, TIMEOUT_S, TimeUnit.SECONDS)
                    .mapNotNull { future -> if (future.isCancelled) null else future.get() }
            } catch (e: Exception) {
                SdkLogs.e(TAG, "encountered exception", e)
                emptyList<ReverseDnsRequest>()
            }
            if (!canceled && requests.isNotEmpty()) {
                apiConsumer.batch(BatchDiscoveryRequest(tech9List = requests, requestClass = DiscoveryRequestClass.REVERSEDNS))
            }
            publishUpdate.onDnsResolution(!canceled && hosts.isNotEmpty())
            executorService.shutdown()
        }
    }

    fun cancel() {
        canceled = true
        executorService.shutdownNow()
    }

    /** The address's host name, or null when it has none (the resolver gives the address back). */
    private fun lookup(ip: String): ReverseDnsRequest? {
        if (canceled) return null
        val name = InetAddress.getByName(ip).canonicalHostName
        return if (name.isNullOrEmpty() || name == ip) null else ReverseDnsRequest(ip, listOf(name))
    }

    companion object {
        private const val TAG = "Tech_9"
        private const val TIMEOUT_S = 20L
    }
}
