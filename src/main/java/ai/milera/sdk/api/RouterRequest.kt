/*
 * Gson-serialized ROUTER discovery payload in which only data is required.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * ip, make and model default to null, so a caller can pass only data as a named argument.
 */
data class RouterRequest(
    @SerializedName("ip")
    val ip: String? = null,
    @SerializedName("make")
    val make: String? = null,
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("data")
    val data: String,
) : DiscoveryRequestType {
    override fun requestClass(): DiscoveryRequestClass = DiscoveryRequestClass.ROUTER
}
