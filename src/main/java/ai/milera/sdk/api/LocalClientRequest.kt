package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * . Wixi Go API Data Classes .
 *
 * These are classes that hold network data.
 * These can be thought of as Plain Old Java Objects (POJOs).
 *
 * This class should only represent an instance of a DiscoveryRequestBody LocalClient variant as specified in the Wixi Go API
 */
data class LocalClientRequest(
        @SerializedName("name")
        val name: String?,
        @SerializedName("ip")
        val ip: String,
        @SerializedName("osVersion")
        val osVersion: String,
        @SerializedName("operatingSystem")
        val operatingSystem: String,
        @SerializedName("ssid")
        val ssid: String,
        @SerializedName("signalStrength")
        val signalStrength: String,
        @SerializedName("bssid")
        val bssid: String,
        @SerializedName("make")
        val make: String,
        @SerializedName("model")
        val model: String,
        @SerializedName("clientInfo")
        val clientInfo: String,
        @SerializedName("localIp")
        val localIp: String,
        @SerializedName("appProperties")
        val appProperties: String?
) : DiscoveryRequestType {
        /**
         * The discovery request is routed by this tag. Only name and appProperties are nullable,
         * so Gson may omit those two fields while all the other fields are always sent.
         */
        override fun requestClass(): DiscoveryRequestClass {
                return DiscoveryRequestClass.LOCALCLIENT
        }
}
