/*
 * Gathers the results of each discovery and health technique into one batch that Gson serializes,
 * with each list under a short JSON key such as tech1 or healthtech3. Every list defaults to null,
 * so a batch can carry only the techniques it has results for. requestClass is transient, so it
 * never reaches the JSON, yet it lets the batch be treated as any other DiscoveryRequestType.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

internal data class BatchDiscoveryRequest(
    @SerializedName("tech1")
    val tech1List: List<PingRequest>? = null,
    @SerializedName("tech2")
    val tech2List: List<UPnpRequest>? = null,
    @SerializedName("tech3")
    val tech3List: List<BonjourRequest>? = null,
    @SerializedName("tech4")
    val tech4List: List<NetbiosRequest>? = null,
    @SerializedName("tech5")
    val tech5List: List<LlmnrRequest>? = null,
    @SerializedName("tech6")
    val tech6List: List<LocalClientRequest>? = null,
    @SerializedName("tech7")
    val tech7List: List<RouterRequest>? = null,
    @SerializedName("tech8")
    val tech8List: List<WanInfoRequest>? = null,
    @SerializedName("tech9")
    val tech9List: List<ReverseDnsRequest>? = null,
    @SerializedName("tech11")
    val tech11List: List<InspectRequest>? = null,
    @SerializedName("tech12")
    val tech12List: List<BluetoothRequest>? = null,
    @SerializedName("healthtech1")
    val healthTech1List: List<NetworkSpeedRequest>? = null,
    @SerializedName("healthtech2")
    val healthTech2List: List<TcpConnectionRequest>? = null,
    @SerializedName("healthtech3")
    val healthTech3List: List<DnsLatencyRequest>? = null,
    @SerializedName("healthtech4")
    val healthTech4List: List<IspInfoRequest>? = null,

    // Not serialized; only tells the caller which kind of request this batch is
    @Transient val requestClass: DiscoveryRequestClass
) : DiscoveryRequestType {
    /**
     * Returns whatever class the batch was built with, not a fixed value as single requests like
     * BonjourRequest do.
     */
    override fun requestClass() = requestClass
}
