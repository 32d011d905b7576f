package ai.milera.sdk.gi.upnp

/**
 * UpnP Action
 *
 */
data class UPNPAction(
    var name: String? = null,
    var argumentsList: List<UPNPActionArguments> = mutableListOf(),
)
