/*
 * Base for health checks: start() reports onStart, then runs the subclass's check() only when a
 * transport exists and the internet is reachable. Exceptions are logged rather than rethrown, and
 * onComplete is always reported. Subclasses post results of type T through postData and send
 * progress text through publishUpdate.
 */
package ai.milera.sdk.discovery.healthhub

import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context

import java.io.IOException

abstract class HealthCheck<T>(
    protected val context: Context,
    protected val networkTransport: WixiNetworkTransport,
    protected val listener: HealthCheckListener
) {
    abstract val description: String

    @Throws(IOException::class)
    protected abstract fun check()

    fun start() {
        listener.onStart(this)
        try {
            if (networkTransport.hasTransport() && networkTransport.isInternetReachable()) {
                check()
            }
        } catch (e: Exception) {
            log("Failed to perform health check and post data => ${e.message}")
            SdkLogs.i(description, "encountered exception", e)
        } finally {
            listener.onComplete(this)
        }
    }

    protected fun publishUpdate(data: String) {
        listener.onUpdate(this, data)
    }

    protected fun log(msg: String) {
        SdkLogs.i(description, msg)
    }

    protected abstract fun postData(data: T)
}
