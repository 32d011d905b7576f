/*
 * Immutable value pairing a health-check status with an optional health item and an optional tip
 * list, both defaulting to null.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.wixicore.WixiHealthCheck
import ai.milera.sdk.wixicore.WixiHealthItem
import ai.milera.sdk.wixicore.WixiTip

internal data class HealthOnProgressDetails(val status: WixiHealthCheck.WixiHealthCheckStatus,
                                   val wixiHealthItem: WixiHealthItem? = null,
                                   val wixiTipsList: List<WixiTip>? = null)
