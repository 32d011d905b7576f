package ai.milera.sdk.api

/**
 * Kind of a discovery or health item; Gson writes the constant's name as the item type on the
 * wire.
 */
enum class DiscoveryRequestClass {
    PING,
    UPNP,
    BONJOUR,
    NETBIOSINFO,
    LLMNRINFO,
    LOCALCLIENT,
    ROUTER,
    WANINFO,
    REVERSEDNS,
    NETWORKSPEED,
    TCPCONNECTIONTIME,
    DNSLATENCY,
    ISPINFO,
    INSPECT
}
