package ai.milera.sdk.wixicore

/**
 * What a snap runs: network discovery, the health check, or both.
 */
enum class WixiScope {
    Discovery,
    Health
}
