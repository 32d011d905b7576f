package ai.milera.sdk.gi.upnp

/**
 * UpnP Service
 *
 */
data class Service(
    var serviceType: String? = null,
    var serviceId: String? = null,
    var scpdUrl: String? = null,
    var controlUrl: String? = null,
    var eventSubUrl: String? = null,
    var actionList: List<UPNPAction> = emptyList(),
    var extras: MutableMap<String, String> = HashMap(),
)
