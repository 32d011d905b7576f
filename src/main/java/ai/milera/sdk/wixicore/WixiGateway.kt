/*
 * Extends WixiDevice with a gateway's support flag, admin credentials, per-band SSIDs and
 * passphrases, and a broadband health map. toString writes the device fields and these gateway
 * fields into one JSON string without calling the parent's version. getWixiGatewayJson builds the
 * same keys as a JSONObject, with both maps copied into nested objects. broadbandHealth can only
 * be replaced through setBroadbandHealth.
 */
package ai.milera.sdk.wixicore

import org.json.JSONObject

class WixiGateway : WixiDevice(){

    /**
     * These names make Java see getIsSupportedGateway() and setIsSupportedGateway() instead of
     * Kotlin's default isSupportedGateway() and setSupportedGateway().
     */
    @get:JvmName("getIsSupportedGateway")
    @set:JvmName("setIsSupportedGateway")
    var isSupportedGateway = false

    var adminName: String? = null

    var adminPassword: String? = null

    var passphrase24g: String? = null

    var passphrase5g: String? = null

    var ssid24g: String? = null

    var ssid5g: String? = null

    var broadbandHealth: HashMap<String,String> = hashMapOf()
        private set

    /**
     * Copies the given map into a new HashMap, so later changes to the caller's map do not reach
     * this gateway.
     */
    fun setBroadbandHealth(newBroadbandHealth: Map<String, String>) {
        broadbandHealth = HashMap(newBroadbandHealth)
    }

    override fun toString(): String {
        val json = JSONObject()
        json.putOpt("clientId", itemClientId)
        json.putOpt("goId", itemGoId)
        json.putOpt("discoverId", itemDiscoverId)
        json.putOpt("discoveryId", itemDiscoveryId)
        json.putOpt("createdAt", itemCreatedAt)
        json.putOpt("createdAtFormat", itemCreatedAtFormat)
        json.putOpt("createdAtTimezone", itemCreatedAtTimezone)
        json.putOpt("deviceId", deviceId)
        json.putOpt("name", name)
        json.putOpt("make", make)
        json.putOpt("model", model)
        json.putOpt("type", type)
        json.putOpt("operatingParameters", operatingParameters)
        json.putOpt("parentDeviceID", parentDeviceID)
        json.putOpt("description", description)
        // Being a non-null Boolean, this key is always written, false included, unlike the
        // nullable fields that putOpt drops.
        json.putOpt("isSupportedGateway", isSupportedGateway)
        json.putOpt("adminName", adminName)
        json.putOpt("adminPassword", adminPassword)
        json.putOpt("passphrase24g", passphrase24g)
        json.putOpt("passphrase5g", passphrase5g)
        json.putOpt("ssid24g", ssid24g)
        json.putOpt("ssid5g", ssid5g)
        json.putOpt("broadbandHealth", broadbandHealth)
        return json.toString()
    }

    fun getWixiGatewayJson(): JSONObject {
        val json = JSONObject()
        json.putOpt("clientId", itemClientId)
        json.putOpt("goId", itemGoId)
        json.putOpt("discoverId", itemDiscoverId)
        json.putOpt("discoveryId", itemDiscoveryId)
        json.putOpt("createdAt", itemCreatedAt)
        json.putOpt("createdAtFormat", itemCreatedAtFormat)
        json.putOpt("createdAtTimezone", itemCreatedAtTimezone)
        json.putOpt("deviceId", deviceId)
        json.putOpt("name", name)
        json.putOpt("make", make)
        json.putOpt("model", model)
        json.putOpt("type", type)
        // Read through a read-only Map view, and the entries are copied one by one into a nested
        // JSONObject.
        val parameters : Map<String,String> = operatingParameters
        val parametersJson = JSONObject()
        for((key,value) in parameters){
            parametersJson.put(key,value)
        }
        json.putOpt("operatingParameters", parametersJson)

        json.putOpt("parentDeviceID", parentDeviceID)
        json.putOpt("description", description)
        json.putOpt("isSupportedGateway", isSupportedGateway)
        json.putOpt("adminName", adminName)
        json.putOpt("adminPassword", adminPassword)
        json.putOpt("passphrase24g", passphrase24g)
        json.putOpt("passphrase5g", passphrase5g)
        json.putOpt("ssid24g", ssid24g)
        json.putOpt("ssid5g", ssid5g)
        // Same copying as operatingParameters: an empty health map yields "broadbandHealth":{}
        // rather than a missing key.
        val broadbandJson = JSONObject()
        for((key,value) in broadbandHealth){
            broadbandJson.put(key,value)
        }

        json.putOpt("broadbandHealth", broadbandJson )
        return json
    }
}
