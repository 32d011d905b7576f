/*
 * Serializes a host and its measured TCP connection times as a discovery request tagged with the
 * TCP-connection-time class.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

internal data class TcpConnectionRequest(
    @SerializedName("host") val host: String,
    @SerializedName("tcpConnectionTimes") val connectionTimes: List<Float>
) : DiscoveryRequestType {
    override fun requestClass(): DiscoveryRequestClass = DiscoveryRequestClass.TCPCONNECTIONTIME
}
