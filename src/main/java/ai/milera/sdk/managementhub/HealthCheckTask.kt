/*
 * Runs a sequence of network health checks on an AsyncTask background thread: an ISP info check
 * first, then DNS latency, TCP connection time and network speed checks, each built and started in
 * turn. The ISP check reports through a local wrapper listener, which captures its DNS latency
 * config and geo-IP response for the later checks and holds back start events while the network is
 * down. The other checks report straight to the supplied listener. A cancelOverride flag, set by
 * cancelTask or by a failure with no network, is checked before each stage, so no later stage is
 * started once it is set.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.api.DnsLatencyConfig
import ai.milera.sdk.api.GeoIpResponse
import ai.milera.sdk.api.TestConfiguration
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.api.getAsn
import ai.milera.sdk.api.getCC
import ai.milera.sdk.discovery.healthhub.DnsLatencyCheck
import ai.milera.sdk.discovery.healthhub.HealthCheck
import ai.milera.sdk.discovery.healthhub.HealthCheckListener
import ai.milera.sdk.discovery.healthhub.IspInfoCheck
import ai.milera.sdk.discovery.healthhub.NetworkSpeedCheck
import ai.milera.sdk.discovery.healthhub.NetworkSpeedCheckListener
import ai.milera.sdk.discovery.healthhub.TcpConnectionTimeCheck
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.utils.JsonLoader
import ai.milera.sdk.utils.NativeBridge
import ai.milera.sdk.wixicore.WixiHealthCheck
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context
import android.os.AsyncTask

/**
 * Encapsulates the running of an IspInfoCheck, DnsLatencyCheck, TcpConnectionTimeCheck and a NetworkSpeedCheck
 * and their callbacks, to handle consistent state management as health statistics are received.
 */
internal class HealthCheckTask(
    private val apiConsumer: WixiApiConsumer,
    private val networkTransport: WixiNetworkTransport,
    private val healthCheckListener: HealthCheckListener,
    private val venueIdCallback: WixiHealthCheck.WixiVenueIdCallback,
    private val networkSpeedCheckCallback: NetworkSpeedCheckListener?,
    private val appContext: Context,
    private val healthId: String
) : AsyncTask<Context, Unit, Unit>() {
    private val tag = "HealthCheckTask"
    /**
     * Set by cancelTask or after a failure with no network; doInBackground checks it between
     * stages because the stages themselves never consult isCancelled.
     */
    private var cancelOverride = false

    /**
     * Sets the flag first, then cancels the AsyncTask with interruption and cancels each latency,
     * TCP and speed check that exists; checks not yet created are null and skipped.
     */
    fun cancelTask() {
        cancelOverride = true
        cancel(true)
        dnsLatencyCheck?.cancelTask()
        tcpConnectionCheck?.cancelTask()
        networkSpeedCheck?.cancelTask()
    }

    /**
     * Each check stays null until doInBackground reaches its stage, so cancelTask may find only
     * some of them.
     */
    private var ispInfoCheck: IspInfoCheck? = null
    private var dnsLatencyCheck: DnsLatencyCheck? = null
    private var tcpConnectionCheck: TcpConnectionTimeCheck? = null
    private var networkSpeedCheck: NetworkSpeedCheck? = null

    override fun doInBackground(vararg params: Context?) {
        SdkLogs.i(
            tag,
            "Executing doInBackground"
        )
        try {
            // Bail out before opening a server health session if cancelTask already ran.
            if (cancelOverride) return
            // Initiate a new health session with the server
            apiConsumer.initHealthSession()
            NativeBridge.loadLibraries(appContext)
            // One configuration instance is shared by the ISP and TCP checks.
            val testConfiguration: TestConfiguration =
                JsonLoader.loadTestConfiguration(appContext)
            // Filled by the wrapper listener when the ISP check completes; still null if that
            // completion has not happened by the time the DNS check is built.
            var dnsLatencyConfig: DnsLatencyConfig? =
                null
            var geoIpResponse: GeoIpResponse? = null
            // This local listener shadows the constructor property of the same name, so the outer
            // one is reached through this@HealthCheckTask or this.healthCheckListener; only the
            // ISP check is given this wrapper.
            val healthCheckListener =
                object :
                    HealthCheckListener {
                    override fun onStart(healthCheck: HealthCheck<*>) {
                        // While there is no transport or the internet is unreachable, the start
                        // event is dropped and the outer listener never hears of it.
                        if (!networkTransport.hasTransport() ||
                            !networkTransport.isInternetReachable()) return
                        this@HealthCheckTask.healthCheckListener.onStart(
                            healthCheck
                        )
                        if (healthCheck is IspInfoCheck) {
                            healthCheck.logExternal("$tag started. Awaiting its completion...")
                        }
                    }

                    override fun onComplete(healthCheck: HealthCheck<*>) {
                        // The ISP results are stored before completion is forwarded, so they are
                        // already set when the outer listener reacts.
                        if (healthCheck is IspInfoCheck) {
                            healthCheck.logExternal("$tag done. Now obtaining latencies")
                            dnsLatencyConfig = healthCheck.dnsLatencyConfig
                            geoIpResponse = healthCheck.ispGeoIpResponse
                        }
                        this@HealthCheckTask.healthCheckListener.onComplete(
                            healthCheck
                        )
                    }

                    // Progress messages from the ISP check are dropped.
                    override fun onUpdate(
                        healthCheck: HealthCheck<*>,
                        message: String
                    ) {
                        // no-op
                    }
                }
            ispInfoCheck =
                IspInfoCheck(
                    appContext,
                    apiConsumer,
                    networkTransport,
                    testConfiguration,
                    healthCheckListener,
                    venueIdCallback
                ).also { it.start() }
            // Checked after each start, so a cancel that arrives mid-sequence prevents the next
            // check from being created.
            if (cancelOverride) return
            // Receives whatever dnsLatencyConfig the ISP check has supplied so far, which may be
            // null.
            dnsLatencyCheck =
                DnsLatencyCheck(
                    appContext,
                    apiConsumer,
                    networkTransport,
                    dnsLatencyConfig,
                    this.healthCheckListener
                ).also { it.start() }
            if (cancelOverride) return
            tcpConnectionCheck =
                TcpConnectionTimeCheck(
                    appContext,
                    testConfiguration,
                    apiConsumer,
                    networkTransport,
                    this.healthCheckListener
                ).also { it.start() }
            if (cancelOverride) return
            // Fallbacks for when no geo-IP response was captured: asn becomes "AS0" and cc becomes
            // "ZZ".
            val asn = geoIpResponse?.let { getAsn(it) } ?: "AS0"
            val cc = geoIpResponse?.let { getCC(it) } ?: "ZZ"
            networkSpeedCheck =
                NetworkSpeedCheck(
                    appContext,
                    apiConsumer,
                    networkTransport,
                    asn,
                    cc,
                    this.healthCheckListener,
                    networkSpeedCheckCallback,
                    healthId
                ).also { it.start() }
            // Reaching this point means every check was started; their results come through the
            // listeners.
            SdkLogs.i(
                tag,
                "Waiting for checks to complete"
            )
        } catch (ex: Exception) {
            SdkLogs.e(
                tag,
                "encountered exception",
                ex
            )
            // On failure, probe the network; if the transport or internet is missing, the task is
            // marked as cancelled.
            val hasNetwork = networkTransport.hasTransport()
            val hasInternet = getHasInternet(hasNetwork)
            updateHealthCheckStatusIfApplicable(hasNetwork, hasInternet)
        }
    }

    /**
     * Skips the reachability probe when there is no transport: hasTransport false returns false
     * without calling isInternetReachable.
     */
    private fun getHasInternet(hasTransport: Boolean): Boolean {
        return if (hasTransport) networkTransport.isInternetReachable() else false
    }

    /**
     * Sets cancelOverride when either value is false, for example transport true and internet
     * false; when both are true the flag is left unchanged.
     */
    private fun updateHealthCheckStatusIfApplicable(hasTransport: Boolean, hasInternet: Boolean) {
        if (!hasTransport || !hasInternet) {
            cancelOverride = true
        }
    }
}
