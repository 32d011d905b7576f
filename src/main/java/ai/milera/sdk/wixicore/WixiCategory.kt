package ai.milera.sdk.wixicore

/**
 * Area of the SDK a log message or error comes from.
 */
enum class WixiCategory {
    Generic
}
