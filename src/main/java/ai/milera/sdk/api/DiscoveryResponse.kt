/*
 * Carries the identifiers Gson reads from a discovery reply, where itemType is a plain string
 * rather than the enum that requests use.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class DiscoveryResponse(
  @SerializedName("clientId") val clientId: String,
  @SerializedName("goId") val goId: String,
  @SerializedName("discoverId") val discoverId: String,
  @SerializedName("discoveryId") val discoveryId: String,
  @SerializedName("itemType") val itemType: String,
  @SerializedName("logStreamName") val logStreamName: String
)
