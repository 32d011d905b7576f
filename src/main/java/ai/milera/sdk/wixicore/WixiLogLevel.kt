package ai.milera.sdk.wixicore

/**
 * Ordered from the most to the least severe: an appender registered at a level receives the
 * messages of that level and of every level declared before it.
 */
enum class WixiLogLevel {
    Error,
    Info,
    Debug
}
