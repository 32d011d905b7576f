package ai.milera.sdk.wixicore

/**
 * Direction of a speed measurement.
 */
enum class SpeedTestType {
    DOWNLOAD_SPEED,
    UPLOAD_SPEED
}
