/*
 * Describes one network device on top of the shared item fields and offers two serialisations:
 * toString gives a JSON string, while getWixiDeviceJson builds a JSONObject with
 * operatingParameters copied into a nested object. WixiGateway extends this class and reuses its
 * fields.
 */
package ai.milera.sdk.wixicore

import org.json.JSONObject

open class WixiDevice : WixiItem() {

    var deviceId: String? = null

    /**
     * Java callers see this getter as getDeviceName() instead of getName().
     */
    @get:JvmName("getDeviceName")
    var name: String? = null

    var make: String? = null

    var model: String? = null

    var type: String? = null

    var ipAddress: String? = null

    /**
     * Never null and starts empty, so both serialisers can write or loop over it without a check.
     */
    var operatingParameters: HashMap<String, String> = hashMapOf()

    var parentDeviceID: String? = null

    var description: String? = null

    override fun toString(): String {
        super.toString()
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
        return json.toString()
    }


    /**
     * Unlike toString, this returns a JSONObject rather than a string, and putOpt skips the null
     * fields.
     */
    fun getWixiDeviceJson(): JSONObject {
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
        val parametersJson = JSONObject()
        // Each map entry becomes a string property of a nested object. For example, {"band" ->
        // "5"} yields "operatingParameters":{"band":"5"}, and an empty map yields {}.
        for((key,value) in operatingParameters){
            parametersJson.put(key,value)
        }
        json.putOpt("operatingParameters", parametersJson)

        json.putOpt("parentDeviceID", parentDeviceID)
        json.putOpt("description", description)
        return json
    }


}
