/*
 * Maps JSON ISP lookup settings: an active flag, a timeout and a DNS resolver hostname.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class IspInfoConfig (
    @SerializedName("active") val active: Boolean,
    @SerializedName("timeout") val timeout: Int,
    @SerializedName("dns_resolver_hostname") val dnsResolverName: String,
)
