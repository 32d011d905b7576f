package ai.milera.sdk.wixicore

/**
 * Receives log messages from the Wixi SDK logger
 */
interface WixiLogCallback {
    /**
     * On Log Message from Wixi SDK
     * @param logMessage logger notification
     */
    fun onLogMessage(logMessage: WixiLogMessage)
}
