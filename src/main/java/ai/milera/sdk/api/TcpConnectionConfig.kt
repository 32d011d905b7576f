/*
 * Gson-mapped TCP connection settings whose snake_case JSON keys map to camelCase properties.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without calling this constructor, so a missing key leaves an Int at 0, a
 * Boolean false and the list null.
 */
data class TcpConnectionConfig(
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("timeout")
    val timeout: Int,
    @SerializedName("num_samples")
    val numSamples: Int,
    @SerializedName("resolve_dns_name")
    val resolveDnsName: Boolean,
    @SerializedName("sites_description")
    val sitesDescription: List<SiteDescription>,
)
