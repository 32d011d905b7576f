package ai.milera.sdk.api

import ai.milera.sdk.wixicore.WixiCategory
import ai.milera.sdk.wixicore.WixiErrorCode

/**
 * An error of an API call: its code, its area and the server's or the client's message.
 */
data class WixiError(
    val code: WixiErrorCode,
    val category: WixiCategory,
    val message: String?
)
