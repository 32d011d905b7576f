/*
 * Gson-mapped hostname and description pair, listed inside TcpConnectionConfig.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class SiteDescription(
    @SerializedName("hostname")
    val hostname: String,
    @SerializedName("description")
    val description: String,
)
