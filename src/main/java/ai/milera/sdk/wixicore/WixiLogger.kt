/*
 * Fans log messages out to callbacks registered per log level, delivering each one through the
 * supplied executor rather than on the caller's thread. A shared instance is built once with a
 * console callback at Info, and further callbacks join through addAppender. onLog and onError
 * queue a message, and notifyCallbacks later selects the matching levels and invokes each callback
 * that is still reachable.
 */
package ai.milera.sdk.wixicore

import ai.milera.sdk.api.WixiErrorHandler
import ai.milera.sdk.provider.WixiProviders
import android.util.Log
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ExecutorService

class WixiLogger(val executorService: ExecutorService): WixiErrorHandler {
    /**
     * Callbacks are held through WeakReference, so one the caller no longer references can be
     * garbage collected and silently stop receiving messages; cleared references stay in the list
     * and are skipped.
     */
    private val appenders = hashMapOf<WixiLogLevel,MutableList<WeakReference<WixiLogCallback> > >()

    companion object {
        // The pattern gives local time with milliseconds and a numeric zone offset such as +0000,
        // and this one formatter is shared by every onError call.
        internal val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        // Writes to Android Log only when the message carries a tag, sending Info to Log.i, Error
        // to Log.e and any other level to Log.d.
        internal val consoleLogCallback : WixiLogCallback = object : WixiLogCallback {
            override fun onLogMessage(logMessage: WixiLogMessage) {
                if(logMessage.tag.isNotEmpty()) {
                    when (logMessage.level) {
                        WixiLogLevel.Info -> Log.i(logMessage.tag,logMessage.text)
                        WixiLogLevel.Error -> Log.e(logMessage.tag,logMessage.text)
                        else -> Log.d(logMessage.tag,logMessage.text)
                    }
                }
            }
        }
        data class WixiAppender(val logLevel: WixiLogLevel,val logCallback: WixiLogCallback)
        // The companion holds a strong reference to the console callback, so its weak reference in
        // this instance stays valid.
        private val singletonInstance = run {
            val logger = WixiLogger(WixiProviders.provideSingleThreadPool())
            val serverLogAppender = WixiAppender(WixiLogLevel.Info,consoleLogCallback)
            logger.addAppender(serverLogAppender)
            logger
        }

        /**
         * Get the WixiLogger instance
         * @return WixiLogger Singleton
         */
        @JvmStatic
        fun getInstance(): WixiLogger {
            return singletonInstance
        }
    }

    internal fun addAppenders(loggingAppenders:List<WixiAppender>) = run {
        loggingAppenders.forEach {
            addAppender(it)
        }
    }

    /**
     * Registering the same callback twice stores two references, and that callback is then called
     * twice for each message.
     */
    internal fun addAppender(appender: WixiAppender) {
        appenders[appender.logLevel]?.let {
            it.add(WeakReference(appender.logCallback))
        } ?: kotlin.run {
            val mutableList:MutableList<WeakReference<WixiLogCallback>> = LinkedList()
            mutableList.add(WeakReference(appender.logCallback))
            appenders[appender.logLevel] = mutableList
        }
    }

    /**
     * Dispatches the message to the registered callbacks on the executor
     * @param logMessage message to dispatch
     */
    fun onLog(logMessage:WixiLogMessage) {
        executorService.execute {
            notifyCallbacks(logMessage)
        }
    }

    override fun onError(error: WixiErrorCode, category: WixiCategory, message: String?) {
        // Stamps the current time and wraps the error as an Error-level message that keeps the
        // default tag.
        val logMessage = WixiLogMessage(formatter.format(Date()), message, WixiLogLevel.Error,error,category)
        onLog(logMessage)
    }

    private fun notifyCallbacks(message: WixiLogMessage) {
        val filteredLogCallbackMap =
            appenders.filter { it.key >= message.level }
        // Gathers the references into a fresh list, so callbacks run against a snapshot rather
        // than the live lists.
        val weakCallbacks = ArrayList<WeakReference<WixiLogCallback>>()
        filteredLogCallbackMap.forEach {
            weakCallbacks.addAll(it.value)
        }
        weakCallbacks
            .mapNotNull { it.get() }
            .forEach { logCallback->
                logCallback.onLogMessage(message)
            }
    }
}
