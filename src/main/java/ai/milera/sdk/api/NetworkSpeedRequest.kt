/*
 * Gson-serialized discovery payload carrying a network speed string, reported as class
 * NETWORKSPEED.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * The log field is nullable, and Gson by default leaves null fields out of the JSON.
 */
data class NetworkSpeedRequest(
    @SerializedName("networkSpeed")
    val networkSpeed: String,
    @SerializedName("log")
    val log: String?,
) : DiscoveryRequestType {
    override fun requestClass(): DiscoveryRequestClass = DiscoveryRequestClass.NETWORKSPEED
}
