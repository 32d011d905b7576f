/*
 * Pairs an IP address with XML text as a discovery request tagged with the UPnP class.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

internal data class UPnpRequest(
    @SerializedName("ip") val ip: String,
    @SerializedName("xml") val xml: String
) : DiscoveryRequestType {
    override fun requestClass(): DiscoveryRequestClass = DiscoveryRequestClass.UPNP
}
