/*
 * Holds one health result on top of the shared item identifiers and turns it into JSON.
 * getWixiHealthItemJson builds a JSONObject in which each of the four maps is copied into its own
 * nested JSONObject. toString goes through the private toJSON instead, which hands those maps to
 * putOpt as they are.
 */
package ai.milera.sdk.wixicore

import org.json.JSONObject

class WixiHealthItem : WixiItem() {
    private var description: String? = null

    /**
     * Assigns the argument to the private description, which neither JSON form built below
     * includes.
     */
    fun getDescription(description : String){
        this.description = description
    }

    /** Wixi Health Ids **/
    var healthId: String? = null
    var healthScore: Float? = null
    /**
     * Keyed by string; each entry becomes one property of the nested siteScores object, and the
     * three maps below follow the same pattern.
     */
    var siteScores: HashMap<String, Float> = hashMapOf()
    var ispParameters: HashMap<String, String> = hashMapOf()
    var capabilities: HashMap<String, Boolean> = hashMapOf()
    var internetHealth: HashMap<String, Float> = hashMapOf()

    @Throws
    fun getWixiHealthItemJson(): JSONObject {
        // putOpt skips a null value, so unset base fields, healthId and healthScore are left out
        // rather than written as null.
        return JSONObject().apply {
            putOpt("clientId", itemClientId)
            putOpt("goId", itemGoId)
            putOpt("discoverId", itemDiscoverId)
            putOpt("discoveryId", itemDiscoveryId)
            putOpt("createdAt", itemCreatedAt)
            putOpt("createdAtFormat", itemCreatedAtFormat)
            putOpt("createdAtTimezone", itemCreatedAtTimezone)

            putOpt("healthId", healthId)
            putOpt("healthScore", healthScore)
            // The maps are always emitted, so an empty map becomes an empty object {} instead of
            // being omitted.
            val siteScoresJson = JSONObject()
            siteScores.forEach {
                siteScoresJson.put(it.key, it.value)
            }
            putOpt("siteScores", siteScoresJson)
            val ispParametersJson = JSONObject()
            ispParameters.forEach {
                ispParametersJson.put(it.key, it.value)
            }
            putOpt("ispParameters", ispParametersJson)

            val capabilitiesJson = JSONObject()
            capabilities.forEach {
                capabilitiesJson.put(it.key, it.value)
            }
            putOpt("capabilities", capabilitiesJson)
            val internetHealthJson = JSONObject()
            internetHealth.forEach {
                internetHealthJson.put(it.key, it.value)
            }
            putOpt("internetHealth", internetHealthJson)
        }
    }

    @Throws
    private fun toJSON(): JSONObject {
        return JSONObject().apply {
            putOpt("clientId", itemClientId)
            putOpt("goId", itemGoId)
            putOpt("discoverId", itemDiscoverId)
            putOpt("discoveryId", itemDiscoveryId)
            putOpt("createdAt", itemCreatedAt)
            putOpt("createdAtFormat", itemCreatedAtFormat)
            putOpt("createdAtTimezone", itemCreatedAtTimezone)

            putOpt("healthId", healthId)
            putOpt("healthScore", healthScore)
            putOpt("siteScores", siteScores)
            putOpt("ispParameters", ispParameters)
            putOpt("capabilities", capabilities)
            putOpt("internetHealth", internetHealth)
        }
    }

    @Throws
    final override fun toString(): String {
        return toJSON().toString()
    }

}
