package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * Object which includes the data of a specific tip.
 */
data class Tip(
    @SerializedName("meta") val meta: Meta,
    @SerializedName("tipId") val id: String,
    @SerializedName("tipTitle") val title: String,
    @SerializedName("tipShortDescription") val shortDescription: String,
    @SerializedName("tipLongDescription") val longDescription: String,
    @SerializedName("tipIcon") val iconUrl: String,
    @SerializedName("moreInfo") val moreInfo: String,
    @SerializedName("actionId") val actionId: String
)
