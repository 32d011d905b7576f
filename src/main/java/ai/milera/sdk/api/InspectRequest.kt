package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * Request class for inspect API call.
 */
data class InspectRequest(
    @SerializedName("sourceIp") val ip: String,
    @SerializedName("data") val items: List<String>
)
