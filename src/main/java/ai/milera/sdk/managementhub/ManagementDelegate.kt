/*
 * Base for Callable tasks that hold an API consumer and handler, expose a result and cancel, and
 * post callbacks through the handler.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.api.WixiApiConsumer

import android.os.Handler

import java.util.concurrent.Callable

abstract class ManagementDelegate<T>(
    val apiConsumer: WixiApiConsumer,
    val handler: Handler
) : Callable<T> {

    protected fun notifyCallback(runnable: Runnable): Boolean {
        return handler.post(runnable)
    }

    abstract val result: T

    abstract fun cancel()
}
