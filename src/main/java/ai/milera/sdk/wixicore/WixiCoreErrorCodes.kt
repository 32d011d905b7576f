/*
 * Message strings for discovery not started and router login failures.
 */
package ai.milera.sdk.wixicore

public const val WIXI_DISCOVERY_NOT_INITIALIZED = "Perform startDiscovery() before current action"

internal const val WIXI_ROUTER_LOGIN_FAILED = "Router Login Failed: Login not possible for Unsupported Routers"
