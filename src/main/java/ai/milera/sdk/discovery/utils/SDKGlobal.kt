package ai.milera.sdk.discovery.utils

import ai.milera.sdk.wixicore.WixiGateway
import java.util.concurrent.ConcurrentHashMap

/**
 * State shared by one discovery run: what the UPnP IGD said about the gateway, and the gateways
 * found so far keyed by IP. Cleared at the start of every run.
 */
class SDKGlobal {
    companion object {
        @Volatile
        var IGD_FOUND: Boolean = false

        @Volatile
        var GATEWAY_MAKE_FROM_IGD: String? = null

        @Volatile
        var GATEWAY_MODEL_FROM_IGD: String? = null

        @Volatile
        var GATEWAY_IP_FROM_IGD: String? = null

        private val gatewayIpMap = ConcurrentHashMap<String, WixiGateway>()

        fun clearData() {
            IGD_FOUND = false
            GATEWAY_MAKE_FROM_IGD = null
            GATEWAY_MODEL_FROM_IGD = null
            GATEWAY_IP_FROM_IGD = null
            gatewayIpMap.clear()
        }

        fun getFromGatewayIpMap(ip: String): WixiGateway? = gatewayIpMap[ip]

        fun putIntoGatewayIpMap(ip: String, gateway: WixiGateway) {
            gatewayIpMap[ip] = gateway
        }

        fun getGatewayIpMapEntries(): Map<String, WixiGateway> = HashMap(gatewayIpMap)
    }
}
