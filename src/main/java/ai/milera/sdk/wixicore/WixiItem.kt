/*
 * Base item carrying the identifiers and creation timestamp shared by Wixi results; it is
 * Serializable so instances can go through Java serialization, and toString renders these seven
 * fields as compact JSON.
 */
package ai.milera.sdk.wixicore

import org.json.JSONObject
import java.io.Serializable

open class WixiItem:Serializable {

    var itemClientId: String? = null
    var itemGoId: String? = null
    var itemDiscoverId: String? = null
    var itemDiscoveryId: String? = null
    var itemCreatedAt: String? = null
    var itemCreatedAtFormat: String? = null
    var itemCreatedAtTimezone: String? = null

    @Throws
    override fun toString(): String {
        // putOpt drops fields left null, so an item with only itemGoId set prints as a
        // single-property object holding goId.
        return JSONObject().apply {

            putOpt("clientId", itemClientId)
            putOpt("goId", itemGoId)
            putOpt("discoverId", itemDiscoverId)
            putOpt("discoveryId", itemDiscoveryId)

            putOpt("createdAt", itemCreatedAt)
            putOpt("createdAtFormat", itemCreatedAtFormat)
            putOpt("createdAtTimezone", itemCreatedAtTimezone)
        }.toString()
    }


}
