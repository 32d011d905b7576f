/*
 * Wraps a discovery item as a type tag plus its JSON text.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class DiscoveryRequest(
  @SerializedName("itemType") val itemType: DiscoveryRequestClass,
  @SerializedName("itemJson") val itemJson: String
)
