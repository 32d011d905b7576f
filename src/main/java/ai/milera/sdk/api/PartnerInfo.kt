package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * Partner identifiers and secrets; every field defaults to an empty string.
 */
data class PartnerInfo(
    @SerializedName("partnerId")
    val partnerId: String = "",

    @SerializedName("partnerSecret")
    val partnerSecret: String = "",

    @SerializedName("partnerAppId")
    val partnerAppId: String = "",

    @SerializedName("partnerAppSecret")
    val partnerAppSecret: String = "",

    @SerializedName("partnerPlatformId")
    val partnerPlatformId: String = ""
)
