package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * . Wixi Go API Data Classes .
 *
 * These are classes that hold network data.
 * These can be thought of as Plain Old Java Objects (POJOs).
 *
 * This class should only represent an instance of a DiscoveryRequestBody LLMNR variant as specified in the Wixi Go API
 */
data class LlmnrRequest(
        @SerializedName("host")
        val host: String,
        @SerializedName("llmnrIp")
        val ip: String
) : DiscoveryRequestType {
        /**
         * The discovery request is routed by this class tag, so the JSON field names above must
         * match the LLMNR variant of the request body.
         */
        override fun requestClass(): DiscoveryRequestClass {
                return DiscoveryRequestClass.LLMNRINFO
        }
}
