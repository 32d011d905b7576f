/*
 * Gson-serialized PING discovery payload for one IP address, with a nullable MAC.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class PingRequest(
    @SerializedName("ip")
    val ip: String,
    @SerializedName("mac")
    val mac: String?,
) : DiscoveryRequestType {
    override fun requestClass(): DiscoveryRequestClass = DiscoveryRequestClass.PING
}
