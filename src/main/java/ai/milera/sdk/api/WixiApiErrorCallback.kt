package ai.milera.sdk.api

/**
 * Because it is a fun interface, a lambda taking a WixiError can serve as the handler.
 */
internal fun interface WixiApiErrorCallback {
    fun onError(error: WixiError)
}
