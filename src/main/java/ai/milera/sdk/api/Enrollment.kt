/*
 * Carries a client id and auth token that Gson maps from matching JSON keys.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class Enrollment(
    @SerializedName("clientId") val clientId: String,
    @SerializedName("authToken") val authToken: String
)
