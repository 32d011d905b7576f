/*
 * Holds one tip's fields on top of the base item fields and renders them as JSON. toString and
 * wixiTipJson build the same object key by key from the inherited item fields and the tip's own
 * fields, so a change to one list must be copied to the other. putOpt skips null values, so unset
 * fields are left out of the JSON rather than written as null.
 */
package ai.milera.sdk.wixicore

import org.json.JSONObject

class WixiTip : WixiItem() {
    var wixiHealthId: String? = null
    var wixiDeviceId: String? = null
    var wixiTipId: String? = null
    var wixiTipTitle: String? = null
    var wixiTipShortDescription: String? = null
    var wixiLongDescription: String? = null
    var wixiTipMoreInfo: String? = null
    var iconURL: String? = null
    var actionId: String? = null

    override fun toString(): String {
        var text: String = super.toString()

        val wixiTip = JSONObject()

        // JSON keys differ from the property names: wixiTipTitle is written as title and
        // wixiLongDescription as longDescription, so anything that reads this JSON depends on
        // these exact key strings.
        wixiTip.putOpt("clientId", itemClientId)
        wixiTip.putOpt("goId", itemGoId)
        wixiTip.putOpt("discoverId", itemDiscoverId)
        wixiTip.putOpt("discoverId", itemDiscoveryId)
        wixiTip.putOpt("createdAt", itemCreatedAt)
        wixiTip.putOpt("createdAtFormat", itemCreatedAtFormat)
        wixiTip.putOpt("createdAtTimezone", itemCreatedAtTimezone)
        wixiTip.putOpt("healthId", wixiHealthId)
        wixiTip.putOpt("deviceId", wixiDeviceId)
        wixiTip.putOpt("tipId", wixiTipId)
        wixiTip.putOpt("title", wixiTipTitle)
        wixiTip.putOpt("tipShortDescription", wixiTipShortDescription)
        wixiTip.putOpt("longDescription", wixiLongDescription)
        wixiTip.putOpt("moreInfo", wixiTipMoreInfo)
        wixiTip.putOpt("iconURL", iconURL)
        wixiTip.putOpt("actionId", actionId)

        // The result is compact JSON text with no indentation; with every base field null and only
        // wixiTipId set to "t1", it prints {"tipId":"t1"}.
        text = wixiTip.toString()

        return text
    }

    /**
     * Builds a new JSONObject on every read, so edits to the returned object do not change the
     * tip.
     */
    val wixiTipJson: JSONObject
        get() {
            val wixiTip = JSONObject()

            wixiTip.putOpt("clientId", itemClientId)
            wixiTip.putOpt("goId", itemGoId)
            wixiTip.putOpt("discoverId", itemDiscoverId)
            wixiTip.putOpt("discoverId", itemDiscoveryId)
            wixiTip.putOpt("createdAt", itemCreatedAt)
            wixiTip.putOpt("createdAtFormat", itemCreatedAtFormat)
            wixiTip.putOpt("createdAtTimezone", itemCreatedAtTimezone)
            wixiTip.putOpt("healthId", wixiHealthId)
            wixiTip.putOpt("deviceId", wixiDeviceId)
            wixiTip.putOpt("tipId", wixiTipId)
            wixiTip.putOpt("title", wixiTipTitle)
            wixiTip.putOpt("tipShortDescription", wixiTipShortDescription)
            wixiTip.putOpt("longDescription", wixiLongDescription)
            wixiTip.putOpt("moreInfo", wixiTipMoreInfo)
            wixiTip.putOpt("iconURL", iconURL)
            wixiTip.putOpt("actionId", actionId)

            return wixiTip
        }
}
