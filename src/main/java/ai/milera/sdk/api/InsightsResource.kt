package ai.milera.sdk.api

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Class receiving Insights response from insights API endpoint.
 */
data class InsightsResource(
    @SerializedName("itemKey") val itemKey: DiscoveryResponse,
    @SerializedName("itemJson") val itemJson: JsonElement
)
