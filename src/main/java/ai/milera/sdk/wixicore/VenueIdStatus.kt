package ai.milera.sdk.wixicore

/**
 * Outcome of the venue id lookup.
 */
enum class VenueIdStatus {
    SUCCESS
}
