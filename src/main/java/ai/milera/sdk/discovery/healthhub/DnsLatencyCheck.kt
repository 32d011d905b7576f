/*
 * Measures DNS resolution latency for each configured site against a list of DNS servers and posts
 * the samples as DNS-latency batch requests. check() takes the servers from the config, or from
 * the device's local servers when the config has none. It then queues one pool task per site; each
 * task samples every server and posts its result. The cancelOverride flag is checked before
 * starting, before queueing each site and before each sample. cancelTask() also shuts down the
 * pool while this object still holds it.
 */
package ai.milera.sdk.discovery.healthhub

import ai.milera.sdk.api.BatchDiscoveryRequest
import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.DnsLatencyConfig
import ai.milera.sdk.api.DnsLatencyRequest
import ai.milera.sdk.api.SiteDescription
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.provider.WixiProviders
import ai.milera.sdk.utils.NativeBridge
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context

import java.util.concurrent.ExecutorService

class DnsLatencyCheck(
    context: Context,
    private val apiConsumer: WixiApiConsumer,
    networkTransport: WixiNetworkTransport,
    private val dnsLatencyConfig: DnsLatencyConfig?,
    listener: HealthCheckListener
) : HealthCheck<DnsLatencyRequest>(context, networkTransport, listener) {
    var cancelOverride = false
    private var executorService: ExecutorService? = null

    fun cancelTask() {
        cancelOverride = true
        executorService?.apply {
            if (!this.isShutdown) {
                this.shutdownNow()
            }
        }
    }

    override fun check() {
        SdkLogs.s(description, "started")
        if (cancelOverride) {
            return
        }
        dnsLatencyConfig?.apply {
            postLatencies(this)
        }
    }

    private fun postLatencies(config: DnsLatencyConfig) {
        // A null or empty config list falls back to local servers. When none of those is usable,
        // the method returns without starting any task.
        val dnsServers = if (config.dnsServers.isNullOrEmpty()) {
            // local servers are used as they are, provided at least one is non-empty
            networkTransport.getLocalDnsServers()?.filterNotNull()?.takeIf { servers -> servers.any { it.isNotEmpty() } } ?: run {
                SdkLogs.e(description, "no local servers found")
                return
            }
        } else {
            config.dnsServers
        }
        postLatencies(config.sitesDescription, dnsServers, config.numSamples)
    }

    override fun postData(data: DnsLatencyRequest) {
        apiConsumer.batch(
            BatchDiscoveryRequest(healthTech3List = listOf(data), requestClass = DiscoveryRequestClass.DNSLATENCY)
        )
        publishUpdate("Posted $description data: $data")
    }

    private fun postLatencies(
        sitesDescription: List<SiteDescription>,
        dnsServers: List<CharSequence>,
        numSamples: Int = 1
    ) {
        // A fresh pool is created for each run and stored so that cancelTask() can stop it while
        // sites are being queued.
        executorService = WixiProviders.provideThreadPool()
        sitesDescription.forEach { siteDescription: SiteDescription ->
            if (!cancelOverride) {
                executorService?.execute {
                    val latencies = getLatencies(siteDescription, dnsServers, numSamples)
                    postData(
                        DnsLatencyRequest(
                            siteDescription.hostname,
                            latencies
                        )
                    )
                }
            }
        }
        executorService?.apply {
            if (!this.isShutdown) {
                // shutdown() only blocks new submissions, and queued site tasks keep running. So
                // "completed" is logged when queueing ends, before the measurements finish. The
                // field is cleared, so a later cancelTask() can rely only on the flag.
                this.shutdown()
            }
            executorService = null
        }
        if (!cancelOverride) {
            SdkLogs.s(description, "completed")
        }
    }

    private fun getLatencies(
        siteDescription: SiteDescription, dnsServers: List<CharSequence>, numSamples: Int
    ): List<Float> {
        val list = mutableListOf<Float>()
        for (hostname: CharSequence in dnsServers) {
            for (idx in 0 until numSamples) {
                if (cancelOverride) {
                    // This breaks only the inner sample loop. The outer loop goes on, but each
                    // remaining server breaks at once, so the returned list holds what was
                    // gathered so far.
                    break
                }
                val result = getLatency(siteDescription.hostname, hostname)
                // Negative results, including the -1 from a failed call, are left out. For
                // example, 2 servers and 3 samples give at most 6 values, grouped by server.
                if (result >= 0) {
                    list.add(result)
                }
            }
        }
        return list
    }

    override val description = "Health_Tech_3"

    /**
     * Any Throwable from the native call is logged and turned into -1, so one failed sample does
     * not end the loop.
     */
    private fun getLatency(
        logicalName: CharSequence, hostname: CharSequence
    ) = try {
        NativeBridge.getDnsLatency(
            logicalName.toString(),
            hostname.toString()
        )
    } catch (t: Throwable) {
        SdkLogs.e(description, "encountered exception", t)
        SdkLogs.s(description, "aborting due to exception")
        -1f
    }
}
