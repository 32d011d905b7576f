/*
 * Wraps an ispData string as a discovery request body.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class IspInfoRequest (
    @SerializedName("ispData") val ispData: String
): DiscoveryRequestType {
    /**
     * Reports ISPINFO as this request's discovery class.
     */
    override fun requestClass() = DiscoveryRequestClass.ISPINFO
}
