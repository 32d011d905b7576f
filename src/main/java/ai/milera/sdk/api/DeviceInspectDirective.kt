/*
 * Holds one entry of a device's inspect list, giving the method, protocol type and URL along with
 * the expected response code and type.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class DeviceInspectDirective(
  @SerializedName("method") val method: String, // Required
  @SerializedName("protocolType") val protocolType: String, // Required
  @SerializedName("responseCode") val responseCode: Int, // Required
  @SerializedName("responseType") val responseType: String, // Required
  @SerializedName("url") val url: String // Required
)
