package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * Class receiving insight query response.
 */
data class InsightsResponse(
    @SerializedName("resources") val resources: List<InsightsResource>
)
