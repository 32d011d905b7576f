package ai.milera.sdk.wixicore

import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.managementhub.InsightsScheduler
import ai.milera.sdk.provider.WixiProviders
import android.content.Context

/**
 * The backbone of WixiSDK.
 *
 * This class is directly invoked to start the SDK core Enrollment capabilities.
 */
class WixiCore {

    private var providers: WixiProviders? = null

    private var wixiApiConsumer: WixiApiConsumer? = null

    /**
     * Indicates the current version of WixiCore SDK.
     */
    public  val sdkVersion : String = "2.20.2"

    constructor() {

    }

    /**
     * Enroller of the SDK.
     * This is the initiation process of the SDK core with entire Wixi infrastructure.
     *
     * @param context - Used to create the [WixiProviders] if they don't exist yet.
     * @param enrollmentCompleteCallback - The callback that should be activated when Enrollment Status changes.
     */
    public fun enroll(context: Context, enrollmentCompleteCallback: EnrollmentCompleteCallbackWithStatus) {

        // Providers are built only once. A context passed to a later call is ignored while the
        // first providers exist.
        if (providers == null) {
            providers = WixiProviders(context)
        }

        // The consumer is taken from the providers only when none is held yet, so every call
        // reuses the same instance.
        if (wixiApiConsumer == null) {

            wixiApiConsumer = providers?.wixiApiConsumer
        }

        // Both values are non-null here unless the providers give no consumer, in which case
        // nothing is called back.
        providers?.let { wixiProviders ->
            wixiApiConsumer?.let { consumer ->
                internalEnroll(wixiProviders, consumer, enrollmentCompleteCallback)
            }
        }
    }

    /**
     * Receives both the enrollment status and the fetched client id, which may be null.
     */
    public interface EnrollmentCompleteCallbackWithStatus {
        fun onEnrollmentStatusChange(status: WixiEnrollmentStatus)

        fun onCliendIdFetchCompletion(clientId: String?)
    }

    public enum class WixiEnrollmentStatus {
        SUCCESS,
        FAILURE,
        NO_WIFI,
        NO_INTERNET,
        NOT_INITIALIZED
    }

    /***
     * Internal function that fetches the client id through [InsightsScheduler].
     *
     * See: [enroll] to understand the entire flow. This function is called by this as is.
     */
    private fun internalEnroll(providers: WixiProviders, wixiApiConsumer: WixiApiConsumer, enrollmentCompleteCallbackWithStatus: EnrollmentCompleteCallbackWithStatus) {
        // A new scheduler is created for every enrollment and is not kept after the fetch starts.
        val enroller = InsightsScheduler(providers.networkTransport, wixiApiConsumer)
        enroller.fetchClientId(enrollmentCompleteCallbackWithStatus)
    }

    /**
     * Enroller of the SDK, using the [WixiProviders] created by an earlier enrollment.
     * Does nothing if no providers exist yet.
     *
     * @param enrollmentCompleteCallback - The callback that should be activated when enrollment happens.
     */
    public fun enroll( enrollmentCompleteCallback: EnrollmentCompleteCallback) {
        // When no providers exist, this overload returns without invoking the callback at all.
        providers?.let { wixiProviders ->
            if (wixiApiConsumer == null) {
                wixiApiConsumer = wixiProviders.wixiApiConsumer
            }
            wixiApiConsumer?.let { consumer ->
                val enroller = InsightsScheduler(wixiProviders.networkTransport, consumer)
                // Adapts the plain callback to the status-based interface the scheduler expects,
                // forwarding each event unchanged.
                enroller.fetchClientId(object : EnrollmentCompleteCallbackWithStatus {
                    override fun onCliendIdFetchCompletion(clientId: String?) {
                        enrollmentCompleteCallback.onCliendIdFetchCompletion(clientId)
                    }

                    override fun onEnrollmentStatusChange(enrollmentStatus: WixiEnrollmentStatus) {
                        enrollmentCompleteCallback.onEnrollmentStatusChange(enrollmentStatus)
                    }
                })
            }
        }
    }

    public interface EnrollmentCompleteCallback {
        fun onEnrollmentStatusChange(status: WixiEnrollmentStatus)

        fun onCliendIdFetchCompletion(clientId: String?)
    }
}
