/*
 * Carries an IP, make, model and two string payloads as a discovery request tagged WANINFO; Gson
 * writes each field under its annotated key.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

internal data class WanInfoRequest(
    @SerializedName("ip") val ip: String,
    @SerializedName("make") val make: String,
    @SerializedName("model") val model: String,
    @SerializedName("data") val data: String,
    @SerializedName("controlData") val controlData: String
) : DiscoveryRequestType {
    override fun requestClass(): DiscoveryRequestClass = DiscoveryRequestClass.WANINFO
}
