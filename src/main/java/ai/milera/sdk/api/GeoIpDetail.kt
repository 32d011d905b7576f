/*
 * Wraps the GeoIpResponse object that Gson reads from the JSON "response" key.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class GeoIpDetail(
    @SerializedName("response") val response: GeoIpResponse
)
