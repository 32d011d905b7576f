/*
 * Gson-serialized discovery payload that pairs a host with its NetBIOS address and reports class
 * NETBIOSINFO.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class NetbiosRequest(
    @SerializedName("host")
    val host: String,
    @SerializedName("netbiosIp")
    val netbiosIp:String,
) : DiscoveryRequestType {
    override fun requestClass(): DiscoveryRequestClass = DiscoveryRequestClass.NETBIOSINFO
}
