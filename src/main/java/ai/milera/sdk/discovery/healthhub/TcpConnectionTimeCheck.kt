/*
 * Measures TCP connect times to a configured list of sites on port 80 and posts each site's
 * samples as a batch discovery request. check loads the TCP configuration from context through
 * JsonLoader and, unless cancelled, submits one pool task per site. Each task resolves the
 * address, takes up to numSamples timed connects and posts the successful times through postData.
 * cancelOverride is shared by the caller and all worker threads. Once cancelTask sets it, sampling
 * loops stop and connects that finish afterwards are discarded. cancelTask also interrupts the
 * pool while it is still referenced.
 */
package ai.milera.sdk.discovery.healthhub

import ai.milera.sdk.api.BatchDiscoveryRequest
import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.SiteDescription
import ai.milera.sdk.api.TcpConnectionConfig
import ai.milera.sdk.api.TcpConnectionRequest
import ai.milera.sdk.api.TestConfiguration
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.provider.WixiProviders
import ai.milera.sdk.utils.JsonLoader
import ai.milera.sdk.wixicore.WixiNetworkTransport
import android.content.Context
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import java.net.UnknownHostException
import java.util.concurrent.ExecutorService

internal class TcpConnectionTimeCheck(context: Context,
                             private val testConfig: TestConfiguration,
                             private val apiConsumer: WixiApiConsumer,
                             networkTransport: WixiNetworkTransport,
                             callback: HealthCheckListener)
    : HealthCheck<TcpConnectionRequest>(context, networkTransport, callback) {

    /**
     * Set only while postConnectionTimes is submitting tasks, and cleared right after, so
     * cancelTask can interrupt workers only during that window.
     */
    private var executorService: ExecutorService? = null
    /**
     * Read by worker threads before each sample and after each connect. It is never reset, so a
     * cancelled instance stays cancelled.
     */
    var cancelOverride: Boolean = false

    override val description = "Health_Tech_2"

    /**
     * shutdownNow interrupts running tasks and drops queued ones. The flag covers tasks already
     * past submission.
     */
    fun cancelTask() {
        cancelOverride = true
        executorService?.let {
            if(!it.isShutdown){
                it.shutdownNow()
            }
        }
    }

    override fun check() {
        val config = JsonLoader.loadTestConfiguration(context).tcpConnectionConfig
        SdkLogs.s("Health_Tech_2", "started")
        if(!cancelOverride){
            postConnectionTimes(config)
        }
    }

    override fun postData(data: TcpConnectionRequest){
        // Only the TCP connection slot of the batch request is filled, and the request class
        // selects how it is read.
        val request = BatchDiscoveryRequest(null,
            null, null, null, null, null, null, null, null, null, null, null,
            listOf(data), null, null, DiscoveryRequestClass.TCPCONNECTIONTIME)

        apiConsumer.batch(request)
        publishUpdate("$description Posted: $data")
    }

    private fun postConnectionTimes(config: TcpConnectionConfig) {
        postConnectionTimes(config.sitesDescription, config.resolveDnsName, config.numSamples)
    }

    private fun postConnectionTimes(sitesDescription: List<SiteDescription>,
                                    resolveDnsNames: Boolean,
                                    numSamples: Int) {
        // A fresh pool per run; one task per site lets sites be measured in parallel.
        executorService = WixiProviders.provideThreadPool()
        for (siteDesc in sitesDescription) {
            executorService?.execute {
                val connectionTimes = getConnectionTimes(siteDesc, resolveDnsNames, numSamples)
                val req = TcpConnectionRequest(siteDesc.hostname, connectionTimes)
                postData(req)
            }
        }
        executorService?.let {
            if (!it.isShutdown) {
                // shutdown stops new submissions but does not wait, so the tasks keep running
                // after this method returns.
                it.shutdown()
            }
            executorService = null
        }

        if (!cancelOverride) {
            // Logged once every task is submitted, not when they finish.
            SdkLogs.s("Health_Tech_2", "completed")
        }

    }

    private fun getConnectionTimes(desc: SiteDescription, resolveDns: Boolean = false, numSamples: Int = 1): List<Float> {
        val connectionTimes = ArrayList<Float>()
        val hostname = desc.hostname
        // Either branch falls back to an unresolved address on lookup failure, so the site is
        // still sampled and posted.
        val socketAddress = if (resolveDns) {
            // If lookup fails an unresolved address is used, so the site is still posted.
            try {
                InetSocketAddress(InetAddress.getByName(hostname), 80)
            } catch (e: UnknownHostException) {
                SdkLogs.s("Health_Tech_2", "getByName api failed for ${e.message}")
                InetSocketAddress(hostname, 80)
            }
        } else {
            try {
                // resolveIpv4 prefers the first IPv4 address and otherwise returns the hostname
                // unchanged.
                val ip = resolveIpv4(hostname)
                InetSocketAddress(InetAddress.getByName(ip), 80)
            } catch (e: UnknownHostException) {
                SdkLogs.s("Health_Tech_2", "getAllByName api failed for ${e.message}")
                InetSocketAddress(hostname, 80)
            }
        }
        // Failed samples (-1) are skipped, so the list can be shorter than numSamples or empty. An
        // empty list is still posted.
        for (i in 0 until numSamples) {
            if(!cancelOverride) {
                val conTime = getConnectionTime(socketAddress)
                if (conTime >= 0f) {
                    connectionTimes.add(conTime)
                }
            }else{
                break
            }
        }

        log(msg = "Site=${desc.description} ConnectionTimes=$connectionTimes")
        return connectionTimes
    }

    /**
     * Resolve host name to Ipv4
     * @param hostname Host Name
     * @return Hostname or Ipv4
     */
    private fun resolveIpv4(hostname: String): String {
        var ip = hostname
        for (i in InetAddress.getAllByName(hostname)) {
            // Re-parses the numeric address string, which yields the same address family as i.
            val addr = InetAddress.getByName(i.hostAddress)
            if (addr is Inet4Address) {
                ip = addr.hostAddress
                break
            }
        }
        return ip
    }

    /**
     * Returns milliseconds, or -1 when the connect fails, times out after timeoutMs, or completes
     * after cancellation.
     */
    private fun getConnectionTime(socketAddress: SocketAddress, timeoutMs: Int = 500): Float {
        var val_ms = -1f
        val socket = Socket()
        try {
            val startTime = System.nanoTime()
            socket.connect(socketAddress, timeoutMs)
            // A connect that finishes after cancellation is discarded rather than recorded.
            if (!cancelOverride && socket.isConnected) {
                val val_ns = System.nanoTime() - startTime
                // Nanoseconds to milliseconds, e.g. 12,500,000 ns becomes 12.5 ms.
                val_ms = (val_ns / 1000000f)
            } else {
                log(msg = "Could not connect to socket $socketAddress")
            }
        } catch (e: Exception) {
            log(msg = "Error opening socket $socketAddress => ${e.message}")
        } finally {
            try {
                // Closed on every path, whether or not the connect succeeded.
                socket.close()
            } catch (e: Exception) {
                log(msg = "Error closing socket $socketAddress => ${e.message}")
            }
        }
        log(msg = "Socket=$socketAddress ConnectionTime=$val_ms")
        return val_ms
    }
}
