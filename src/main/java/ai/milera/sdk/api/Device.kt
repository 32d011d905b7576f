/*
 * Describes one device in the form Gson reads or writes it, mapping JSON keys such as deviceId and
 * operatingParameters onto shorter Kotlin property names.
 */
package ai.milera.sdk.api

import com.google.gson.annotations.SerializedName

/**
 * Only inspectDirectives has a default, an empty list, and params holds values of any type keyed
 * by name.
 */
data class Device(
  @SerializedName("meta") val meta: Meta,
  @SerializedName("deviceId") val id: String, // required
  @SerializedName("deviceName") val name: String, // required
  @SerializedName("deviceMake") val make: String, // required
  @SerializedName("deviceModel") val model: String, // required
  @SerializedName("deviceType") val type: String, // required
  @SerializedName("operatingParameters") val params: Map<String, Any>, // required
  @SerializedName("parentDeviceId") val parentId: String, // required
  @SerializedName("inspect") val inspectDirectives: List<DeviceInspectDirective> = listOf()
)
