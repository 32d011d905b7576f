/*
 * Gson-serialized REVERSEDNS discovery payload mapping one IP address to a list of hostnames,
 * which may be empty.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class ReverseDnsRequest(
    @SerializedName("ip")
    val ip: String,
    @SerializedName("hostnames")
    val hostnames: List<String>,
) : DiscoveryRequestType {
    override fun requestClass(): DiscoveryRequestClass = DiscoveryRequestClass.REVERSEDNS
}
