/*
 * Mutable holder for one health check run's outcome: venue id, venue id status, health item, tips
 * and overall status, each null until a step fills it.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.wixicore.VenueIdStatus
import ai.milera.sdk.wixicore.WixiHealthCheck
import ai.milera.sdk.wixicore.WixiHealthItem
import ai.milera.sdk.wixicore.WixiTip
import ai.milera.sdk.wixicore.WixiVenueId

data class HealthCheckResult(
    var venueId: WixiVenueId? = null,
    var venueIdStatus: VenueIdStatus? = null,
    var healthItem: WixiHealthItem? = null,
    var tipsList: List<WixiTip>? = null,
    var healthCheckStatus: WixiHealthCheck.WixiHealthCheckStatus? = null
)
