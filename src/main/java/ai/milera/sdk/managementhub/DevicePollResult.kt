/*
 * Holds the device and tip lists produced by one poll.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.wixicore.WixiDevice
import ai.milera.sdk.wixicore.WixiTip

data class DevicePollResult(val devices: List<WixiDevice>, val tips: List<WixiTip>)
