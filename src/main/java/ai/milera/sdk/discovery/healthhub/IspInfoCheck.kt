/*
 * Finds the ISP and DNS details of the current network and posts them as one batch request.
 * check() resolves the configured ISP resolver name, asks the API consumer for geo-IP data on that
 * address, picks the DNS server to measure, and stores a DNS latency config whose server list ends
 * with that server. Only when geo-IP data comes back does it also keep the adjusted response,
 * report the venue ID and post the response as JSON.
 */
package ai.milera.sdk.discovery.healthhub

import ai.milera.sdk.api.BatchDiscoveryRequest
import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.DnsLatencyConfig
import ai.milera.sdk.api.GeoIpResponse
import ai.milera.sdk.api.IspInfoRequest
import ai.milera.sdk.api.TestConfiguration
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.wixicore.VenueIdStatus
import ai.milera.sdk.wixicore.WixiHealthCheck
import ai.milera.sdk.wixicore.WixiNetworkTransport
import ai.milera.sdk.wixicore.WixiVenueId

import android.content.Context

import com.google.gson.Gson

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.LinkedList

internal class IspInfoCheck(
    context: Context,
    private val apiConsumer: WixiApiConsumer,
    networkTransport: WixiNetworkTransport,
    private val testConfig: TestConfiguration,
    listener: HealthCheckListener,
    private val venueIdCallback: WixiHealthCheck.WixiVenueIdCallback
) : HealthCheck<IspInfoRequest>(context, networkTransport, listener) {

    override val description = "Health_Tech_4"
    /**
     * Set only by check() when the lookup returns data, else it keeps its old value; postData
     * reads it for its logs.
     */
    var ispGeoIpResponse: GeoIpResponse? = null
    /**
     * Holds the configured settings until check() replaces it with a copy whose server list ends
     * with the chosen DNS server.
     */
    var dnsLatencyConfig: DnsLatencyConfig = testConfig.dnsLatencyConfig

    @Throws(UnknownHostException::class)
    override fun check() {

        SdkLogs.s("Health_Tech_4", "started")
        SdkLogs.s("Health_Tech_5", "started")

        // Resolve the ISP DNS resolver address
        val ispDnsResolver = testConfig.isp.dnsResolverName
        // An unresolvable name throws UnknownHostException here, before any field changes.
        val externalIP = InetAddress.getByName(ispDnsResolver).hostAddress

        // Look up ISP and DNS info for the resolver address
        val ispGeoIpInfo = apiConsumer.getGeoIp(externalIP)

        // Get local DNS server
        val localDns = networkTransport.getLocalDnsServer()
        if (ispGeoIpInfo != null) {
            // Use the anycast DNS server if one was found, else the local one
            val anycastIp = ispGeoIpInfo.dnsServer?.let { anycastIpAddress ->
                log("Found anycast IP address $anycastIpAddress for provider ${ispGeoIpInfo.dnsProvider}")

                // An empty or null anycast value falls back to the local DNS: dnsServer "" with
                // local DNS L gives L.
                if (anycastIpAddress.isEmpty()) {
                    localDns
                } else {
                    anycastIpAddress
                }
            } ?: localDns

            // Config servers [A, B] with chosen server C give [A, B, C]; filterNotNull below drops
            // a null local DNS.
            val dnsServers = LinkedList<String?>()
            testConfig.dnsLatencyConfig.dnsServers?.let {
                dnsServers.addAll(it)
            }
            dnsServers.add(anycastIp)

            // Update DnsLatency config
            dnsLatencyConfig = DnsLatencyConfig(
                active = testConfig.dnsLatencyConfig.active,
                timeout = testConfig.dnsLatencyConfig.timeout,
                numSamples = testConfig.dnsLatencyConfig.numSamples,
                sitesDescription = testConfig.dnsLatencyConfig.sitesDescription,
                dnsServers = dnsServers.filterNotNull()
            )

            // Same data as the lookup, but dnsServer is the server actually chosen, so the posted
            // JSON matches the latency list.
            ispGeoIpResponse = GeoIpResponse(
                dnsServer = anycastIp,
                extIp = ispGeoIpInfo.extIp,
                venueId = ispGeoIpInfo.venueId,
                dnsProvider = ispGeoIpInfo.dnsProvider,
                dnsInfo = ispGeoIpInfo.dnsInfo,
                ispInfo = ispGeoIpInfo.ispInfo
            )

            // Report venue ID status
            val venueIdState = WixiVenueId(
                VenueIdStatus.SUCCESS, ispGeoIpInfo.venueId)
            venueIdCallback.onFetchVenueId(venueIdState)

            // Post IspInfo data
            try {
                // Serialising or posting failures are logged with the raw lookup data, and check()
                // still completes.
                val obj = Gson().toJson(ispGeoIpResponse)
                postData(IspInfoRequest(obj))
            } catch (e: Exception) {
                SdkLogs.e("Health_Tech_4", "encountered exception, input = $ispGeoIpInfo", e)
            }

        } else {
            // Without geo-IP data only the local DNS is appended, and no venue ID or post is sent.
            val dnsServers = LinkedList(testConfig.dnsLatencyConfig.dnsServers)
            dnsServers.add(localDns)

            // Update DnsLatency config
            dnsLatencyConfig = DnsLatencyConfig(
                active = testConfig.dnsLatencyConfig.active,
                timeout = testConfig.dnsLatencyConfig.timeout,
                numSamples = testConfig.dnsLatencyConfig.numSamples,
                sitesDescription = testConfig.dnsLatencyConfig.sitesDescription,
                dnsServers = dnsServers
            )
        }
        SdkLogs.s("Health_Tech_4", "completed")
        SdkLogs.s("Health_Tech_5", "completed")
    }

    /**
     * Wraps the request in an ISPINFO batch; its logs read ispGeoIpResponse, which check() sets
     * before calling this.
     */
    override fun postData(data: IspInfoRequest) {
        val batchRequest = BatchDiscoveryRequest(
            healthTech4List = listOf(data),
            requestClass = DiscoveryRequestClass.ISPINFO)
        apiConsumer.batch(batchRequest)
        publishUpdate("Posted $description: $data")
        SdkLogs.i(description, "info:${ispGeoIpResponse?.ispInfo}")
        SdkLogs.i("Health_Tech_5", "info:${ispGeoIpResponse?.dnsInfo}")
    }

    fun logExternal(message: String) {
        log(message)
    }
}
