package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * Health Document.
 */
data class Health(
    @SerializedName("meta") val meta: Meta,
    @SerializedName("healthId") val id: String,
    @SerializedName("healthScore") val score: Float,
    @SerializedName("siteScores") val siteScores: Map<String, Float>,
    @SerializedName("capabilities") val capabilities: Map<String, Boolean>,
    @SerializedName("ispParameters") val ispParameters: Map<String, String>,
    @SerializedName("internetHealth") val internetHealth: Map<String, Float>,
)
