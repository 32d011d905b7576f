package ai.milera.sdk.api

/**
 * Kind of insight to fetch; Retrofit writes [toString], the server route's last path segment.
 */
enum class InsightsItemType(private val route: String) {
    DEVICE("device"),
    TIP("tip"),
    HEALTH("health");

    override fun toString(): String = route
}
