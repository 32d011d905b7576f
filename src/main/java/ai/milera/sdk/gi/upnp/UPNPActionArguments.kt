package ai.milera.sdk.gi.upnp

/**
 * UpnP Action Arguments
 *
 */
data class UPNPActionArguments(
    var name: String? = null,
    var direction: Direction? = null,
    var relatedStateVariable: String? = null,
)
