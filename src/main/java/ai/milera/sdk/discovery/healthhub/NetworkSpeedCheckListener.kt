package ai.milera.sdk.discovery.healthhub

import ai.milera.sdk.wixicore.WixiSpeedTest

/**
 * Receives intermediate speed test progress from the network speed check.
 */
interface NetworkSpeedCheckListener {
    /**
     * Called with speed test updates while download/upload speed is measured.
     */
    fun onUpdate(speedTest: WixiSpeedTest)
}
