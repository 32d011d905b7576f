package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * . Wixi Go API Data Classes .
 *
 * These are classes that hold network data. They do not contain any methods.
 * These can be thought of as Plain Old Java Objects (POJOs).
 *
 * This class should only represent an instance of Meta as specified in the Wixi Go API
 */
data class Meta(
        @SerializedName("clientId")
        val clientId: String,
        @SerializedName("goId")
        val goId: String,
        @SerializedName("discoverId")
        val discoverId: String,
        @SerializedName("discoveryId")
        val discoveryId: String,
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("createdAtFormat")
        val createdAtFormat: String,
        @SerializedName("createdAtTimezone")
        val createdAtTimezone: String,
        @SerializedName("log")
        val log: String
)
