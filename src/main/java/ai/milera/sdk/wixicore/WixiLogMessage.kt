/*
 * Immutable log record whose tag defaults to empty when not supplied.
 */
package ai.milera.sdk.wixicore

data class WixiLogMessage(val time:String, val text:String?, val level: WixiLogLevel, val code: WixiErrorCode, val category: WixiCategory, val tag:String = "")
