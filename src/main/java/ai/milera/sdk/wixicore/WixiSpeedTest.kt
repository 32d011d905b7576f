package ai.milera.sdk.wixicore

/**
 * Wrapper for Wixi speed test fields
 *
 * @property testType type of test
 * @property elapsedTimeS time elapsed during test
 * @property speedKbitPerS speed achieved during test
 * @property numStreams number of streams used during test
 */
data class WixiSpeedTest(
    val testType: SpeedTestType,
    val elapsedTimeS: Double,
    val speedKbitPerS: Double,
    val numStreams: Int
)
