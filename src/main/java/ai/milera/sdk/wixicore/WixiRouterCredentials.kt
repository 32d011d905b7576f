package ai.milera.sdk.wixicore

/**
 * Wrapper for wixi router credentials
 *
 * @property username username for router
 * @property password password for router
 */
data class WixiRouterCredentials(
    val username: String,
    val password: String
)
