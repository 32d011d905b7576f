/*
 * Runs an enrollment through EnrollmentTask and turns its outcome, or any exception it throws,
 * into an EnrollmentResult. call() stores that result for the result property. It then hands
 * notifyCallback a runnable that reports the client id and then the status to the optional
 * callback. The class also implements the completion callback itself, forwarding each event
 * straight to that same callback.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.wixicore.WixiCore
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.os.Handler

class EnrollmentDelegate : ManagementDelegate<EnrollmentResult?>,
    WixiCore.EnrollmentCompleteCallbackWithStatus {

    private var delegateResult: EnrollmentResult? = null
    private val callable: EnrollmentTask

    val callback: WixiCore.EnrollmentCompleteCallbackWithStatus?

    constructor(
        apiConsumer: WixiApiConsumer, handler: Handler, networkTransport: WixiNetworkTransport,
        callback: WixiCore.EnrollmentCompleteCallbackWithStatus?
    ) : super(apiConsumer, handler) {
        // One task is built per delegate and reused by every call().
        callable = EnrollmentTask(apiConsumer, networkTransport)
        this.callback = callback
    }

    override val result: EnrollmentResult?
        get() = delegateResult

    override fun cancel() {}

    /**
     * An interrupt or any other exception becomes a FAILURE result with a null client id, so
     * exceptions from the task do not escape call().
     */
    override fun call(): EnrollmentResult {
        var result: EnrollmentResult
        try {
            result = callable.call()
        } catch (ie: InterruptedException) {
            SdkLogs.s("Enrollment", "was interrupted")
            SdkLogs.e("Enrollment", "was interrupted", ie)
            result = EnrollmentResult(
                null, WixiCore.WixiEnrollmentStatus.FAILURE)
        } catch (e: Exception) {
            SdkLogs.s("Enrollment", "encountered exception")
            SdkLogs.e("Enrollment", "encountered exception", e)
            result = EnrollmentResult(
                null, WixiCore.WixiEnrollmentStatus.FAILURE)
        }
        if (result.enrollmentStatus === WixiCore.WixiEnrollmentStatus.FAILURE) {
            SdkLogs.s("Enrollment", "completed with failure")
        } else {
            SdkLogs.s("Enrollment", "completed successfully")
        }

        // The runnable captures this val, so the value it reports is fixed here.
        val enrollmentResult = result
        // Set before notifyCallback, so the result property already holds this outcome when the
        // runnable is handed off.
        delegateResult = result
        notifyCallback(Runnable {
            callback?.onCliendIdFetchCompletion(enrollmentResult.clientId)
            callback?.onEnrollmentStatusChange(enrollmentResult.enrollmentStatus)
        })

        return result
    }

    override fun onCliendIdFetchCompletion(clientId: String?) {
        callback?.onCliendIdFetchCompletion(clientId)
    }

    override fun onEnrollmentStatusChange(enrollmentStatus: WixiCore.WixiEnrollmentStatus) {
        callback?.onEnrollmentStatusChange(enrollmentStatus)
    }
}
