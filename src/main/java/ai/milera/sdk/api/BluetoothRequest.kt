/*
 * Describes one Bluetooth device, which a batch sends in its tech12 list.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

import java.util.UUID

data class BluetoothRequest(
    @SerializedName("name")            val name: String = "",
    @SerializedName("state")           val state: String? = null,
    @SerializedName("rssi")            val rssi: String? = null,
    @SerializedName("uuid")            val uuid: String = UUID.randomUUID().toString(),
    @SerializedName("advertisementData") val advertisementData: List<Map<String, String>> = emptyList()
)
