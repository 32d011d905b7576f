package ai.milera.sdk.api

/**
 * A request item that knows which kind of discovery or health item it is.
 */
interface DiscoveryRequestType {
    fun requestClass(): DiscoveryRequestClass
}
