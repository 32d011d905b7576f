/*
 * Mutable holder for the device, gateway and tip lists and status that DiscoveryDelegate's
 * callbacks fill in and call() returns.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.wixicore.WixiDevice
import ai.milera.sdk.wixicore.WixiDiscovery
import ai.milera.sdk.wixicore.WixiGateway
import ai.milera.sdk.wixicore.WixiTip

data class DiscoveryResult(
    var deviceList: List<WixiDevice>? = null,
    var gatewayList: List<WixiGateway>? = null,
    var tipsList: List<WixiTip>? = null,
    var discoveryStatus: WixiDiscovery.WixiDiscoveryStatus? = null
)
