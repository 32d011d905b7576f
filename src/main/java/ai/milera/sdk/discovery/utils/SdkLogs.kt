package ai.milera.sdk.discovery.utils

import ai.milera.sdk.wixicore.WixiCategory
import ai.milera.sdk.wixicore.WixiErrorCode
import ai.milera.sdk.wixicore.WixiLogLevel
import ai.milera.sdk.wixicore.WixiLogMessage
import ai.milera.sdk.wixicore.WixiLogger
import java.util.Date

/**
 * The SDK's log calls: each goes to [WixiLogger] with its tag. `s` is the SDK's own trace
 * (debug level), `i` information, `e` an error.
 */
class SdkLogs {
    companion object {
        fun s(tag: String, msg: String) {
            log(WixiLogLevel.Debug, tag, msg)
        }

        fun i(msg: String) {
            log(WixiLogLevel.Info, "", msg)
        }

        fun i(tag: String, msg: String) {
            log(WixiLogLevel.Info, tag, msg)
        }

        fun i(tag: String, msg: String, exception: Throwable) {
            log(WixiLogLevel.Info, tag, "$msg: $exception")
        }

        fun e(tag: String, msg: String) {
            log(WixiLogLevel.Error, tag, msg)
        }

        fun e(tag: String, msg: String, exception: Throwable) {
            log(WixiLogLevel.Error, tag, "$msg: $exception")
        }

        private fun log(level: WixiLogLevel, tag: String, msg: String) {
            val time = synchronized(WixiLogger.formatter) { WixiLogger.formatter.format(Date()) }
            WixiLogger.getInstance().onLog(
                WixiLogMessage(time, msg, level, WixiErrorCode.None, WixiCategory.Generic, tag)
            )
        }
    }
}
