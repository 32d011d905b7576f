/*
 * Holds one action's identifiers and display text on top of the shared item fields, and renders
 * them all as a compact JSON string in toString.
 */
package ai.milera.sdk.wixicore

import org.json.JSONObject

internal class WixiAction : WixiItem() {

    var wixiActionId: String? = null

    var actionTitle : String? = null

    var actionShortDescription : String? = null

    var actionLongDescription: String? = null

    var iconURL : String? = null

    var nextActionId: String? = null

    override fun toString(): String {
        super.toString()
        val json = JSONObject()
        // putOpt skips null values, so any field left unset is absent from the string rather than
        // written as null.
        json.putOpt("clientId", itemClientId)
        json.putOpt("goId", itemGoId)
        json.putOpt("discoverId", itemDiscoverId)
        json.putOpt("discoveryId", itemDiscoveryId)
        json.putOpt("createdAt", itemCreatedAt)
        json.putOpt("createdAtFormat", itemCreatedAtFormat)
        json.putOpt("createdAtTimezone", itemCreatedAtTimezone)
        json.putOpt("wixiActionId", this.wixiActionId)
        json.putOpt("actionTitle", this.actionTitle)
        json.putOpt("actionShortDescription", this.actionShortDescription)
        // The long description is written under the key actionActionLongDescription, not under its
        // property name.
        json.putOpt("actionActionLongDescription", this.actionLongDescription)
        json.putOpt("iconURL", this.iconURL)
        json.putOpt("nextActionId", this.nextActionId)
        return json.toString()
    }
}
