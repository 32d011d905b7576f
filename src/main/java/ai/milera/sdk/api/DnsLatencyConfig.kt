/*
 * Holds DNS latency test settings read from snake_case keys, and dnsServers is the only field
 * declared nullable.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class DnsLatencyConfig(
  @SerializedName("active") val active: Boolean,
  @SerializedName("timeout") val timeout: Int,
  @SerializedName("num_samples") val numSamples: Int,
  @SerializedName("sites_description") val sitesDescription: List<SiteDescription>,
  @SerializedName("dns_servers") val dnsServers: List<String>?
)
