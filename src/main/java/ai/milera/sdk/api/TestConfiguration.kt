/*
 * Groups the ISP, DNS latency and TCP connection settings, which Gson reads from the keys isp,
 * dns_latency and tcp_connection.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

internal data class TestConfiguration(
    @SerializedName("isp") val isp: IspInfoConfig,
    @SerializedName("dns_latency") val dnsLatencyConfig: DnsLatencyConfig,
    @SerializedName("tcp_connection") val tcpConnectionConfig: TcpConnectionConfig,
)
