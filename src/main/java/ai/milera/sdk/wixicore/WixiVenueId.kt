/*
 * Serializable pair of a venue id status and a nullable venue id, both exposed read-only.
 */
package ai.milera.sdk.wixicore

import java.io.Serializable

class WixiVenueId(private val _status: VenueIdStatus, private val _venueId: String?) :
    Serializable {
    val venueId: String?
        get() = _venueId

    val venueIdStatus: VenueIdStatus
        get() = _status
}
