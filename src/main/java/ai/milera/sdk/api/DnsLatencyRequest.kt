/*
 * Reports the DNS latencies measured for one host as a discovery request.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

data class DnsLatencyRequest(
  @SerializedName("host") val host: String,
  @SerializedName("dnsLatencies") val dnsLatencies: List<Float>
) : DiscoveryRequestType {
  /**
   * Returns the DNSLATENCY tag for every instance.
   */
  override fun requestClass(): DiscoveryRequestClass {
    return DiscoveryRequestClass.DNSLATENCY
  }
}
