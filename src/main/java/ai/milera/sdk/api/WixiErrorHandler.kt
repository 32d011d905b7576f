package ai.milera.sdk.api

import ai.milera.sdk.wixicore.WixiCategory
import ai.milera.sdk.wixicore.WixiErrorCode

/**
 * Receives the errors the SDK reports.
 */
interface WixiErrorHandler {
    fun onError(error: WixiErrorCode, category: WixiCategory, message: String?)
}
