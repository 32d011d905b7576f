/*
 * Holds one Bonjour service, which a batch sends in its tech3 list; none of the fields has a
 * default, so each must be given.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class BonjourRequest(
    @SerializedName("ip") val ip: String,
    @SerializedName("txt") val txt: String,
    @SerializedName("serviceType") val serviceType: String,
    @SerializedName("hostname") val hostname: String,
    @SerializedName("name") val name: String,
    @SerializedName("service") val service: String
) : DiscoveryRequestType {
    /**
     * Always BONJOUR, so callers learn the kind without checking fields.
     */
    override fun requestClass() = DiscoveryRequestClass.BONJOUR
}
