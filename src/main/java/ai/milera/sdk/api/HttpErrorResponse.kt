package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * HTTP Error Response
 */
data class HttpErrorResponse (
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("message") val errorMessage: String,
)
