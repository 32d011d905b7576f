package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * Content of the optional asset wixi_sdk.json.
 */
data class WixiSdkJson(
    @SerializedName("partnerInfo") val partnerInfo: PartnerInfo? = null
)
