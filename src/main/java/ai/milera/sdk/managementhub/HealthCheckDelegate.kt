package ai.milera.sdk.managementhub

import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.healthhub.NetworkSpeedCheckListener
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.wixicore.WixiHealthCheck
import ai.milera.sdk.wixicore.WixiHealthCheck.HealthCallback
import ai.milera.sdk.wixicore.WixiHealthCheck.WixiHealthCheckStatus
import ai.milera.sdk.wixicore.WixiHealthCheck.WixiVenueIdCallback
import ai.milera.sdk.wixicore.WixiHealthItem
import ai.milera.sdk.wixicore.WixiNetworkTransport
import ai.milera.sdk.wixicore.WixiTip
import ai.milera.sdk.wixicore.WixiVenueId

import android.content.Context
import android.os.Handler

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class HealthCheckDelegate(
    apiConsumer: WixiApiConsumer,
    private val networkTransport: WixiNetworkTransport,
    handler: Handler,
    private val context: Context,
    private val executorService: ExecutorService,
    private val healthCheckCallback: HealthCallback?,
    private val venueIdCallback: WixiVenueIdCallback?,
    private val networkSpeedCheckListener: NetworkSpeedCheckListener?,
    private val healthId: String
) :
    ManagementDelegate<HealthCheckResult>(
        apiConsumer,
        handler
    ),
    HealthCallback,
    WixiVenueIdCallback {

    private val tag = "HCDelegate"
    private var healthCheckTask: StartHealthCheckTask? = null
    /**
     * Capacity 1 means a second status waits in its offer until call takes the first, so statuses
     * are consumed in order one at a time.
     */
    private val blockingQueue =
        LinkedBlockingQueue<WixiHealthCheckStatus?>(1)

    override val result: HealthCheckResult = HealthCheckResult()

    override fun cancel() {
        cancelHealthCheck()
    }

    override fun call(): HealthCheckResult? {
        // Do not proceed with fetching the Health Check if there is no network available
        val hasNoTransport = networkTransport.hasNoTransport()
        if (hasNoTransport) {
            // NO_WIFI is reported to the callback without being offered to the queue, since
            // nothing polls it on this path.
            reportToCallback(WixiHealthCheckStatus.NO_WIFI, null, null)
            result.healthCheckStatus =
                WixiHealthCheck.WixiHealthCheckStatus.NO_WIFI
            return result
        }

        // Do an adhoc check to see if Internet is reachable
        val isInternetUnreachable = networkTransport.isInternetUnreachable()
        if (isInternetUnreachable) {
            reportToCallback(WixiHealthCheckStatus.NO_INTERNET, null, null)
            result.healthCheckStatus =
                WixiHealthCheck.WixiHealthCheckStatus.NO_INTERNET
            return result
        }
        // Only one task per delegate; a new call first cancels the previous task and its server
        // health session.
        if (null != healthCheckTask) {
            SdkLogs.s(
                tag,
                "Canceling previous Health Check"
            )
            cancelHealthCheck()
        }

        healthCheckTask =
            StartHealthCheckTask(
                apiConsumer,
                networkTransport,
                apiConsumer,
                this,
                this,
                networkSpeedCheckListener,
                healthId
            )
        healthCheckTask?.executeOnExecutor(executorService, context)
        // The loop ends on the first status other than RUNNING, or when a 60-second poll returns
        // null; on a timeout the result holds whatever status was last stored.
        try {
            // NOTE: This blocks until a value can be taken from the blockingQueue or 60 seconds has
            // elapsed, and keeps waiting while the reported status is RUNNING. A timed `poll` is
            // used instead of `take`, which would block indefinitely if no value were ever offered.
            // `onFetch` offers each status reported by the health check task.
            while (blockingQueue.poll(
                    60,
                    TimeUnit.SECONDS
                ) == WixiHealthCheckStatus.RUNNING
            ) {
                SdkLogs.i(tag, "health result: $result")
            }
        } catch (ex: InterruptedException) {
            SdkLogs.e(tag, "was interrupted", ex)
        } catch (ex: Exception) {
            SdkLogs.e(
                tag,
                "encountered exception",
                ex
            )
            // Only a non-interrupt exception cancels the running task; after an interrupt the task
            // keeps running.
            cancelHealthCheck()
        }
        return result
    }

    /**
     * Stores the reported status, health item and tips in the result and forwards them
     * to the callback through notifyCallback.
     */
    private fun reportToCallback(
        healthCheckStatus: WixiHealthCheckStatus,
        wixiHealthItem: WixiHealthItem?,
        wixiTipsList: ArrayList<WixiTip>?
    ) {
        result.healthCheckStatus = healthCheckStatus
        result.healthItem = wixiHealthItem
        // The callback still receives the unfiltered list, which may contain null entries.
        result.tipsList = wixiTipsList?.filterNotNull()
        notifyCallback(Runnable {
            healthCheckCallback?.onFetch(
                healthCheckStatus,
                wixiHealthItem,
                wixiTipsList
            )
        })
    }

    override fun onFetch(
        healthCheckStatus: WixiHealthCheckStatus,
        wixiHealthItem: WixiHealthItem?,
        wixiTipsList: ArrayList<WixiTip>?
    ) {
        reportToCallback(healthCheckStatus, wixiHealthItem, wixiTipsList)

        // Offer the status on a background thread so the waiting `call` is released
        // without blocking the caller of `onFetch`.
        executorService.execute {
            // A Boolean? is used so the finally block treats both false and an exception before
            // assignment as not posted.
            var posted: Boolean? = false
            try {
                posted =
                    blockingQueue.offer(
                        healthCheckStatus,
                        30,
                        TimeUnit.SECONDS
                    )
            } catch (ex: InterruptedException) {
                SdkLogs.e(
                    tag,
                    "was interrupted",
                    ex
                )
            } catch (ex: Exception) {
                SdkLogs.e(
                    tag,
                    "encountered exception",
                    ex
                )
            } finally {
                // This also logs a timeout when the offer failed by interruption or exception.
                if (true != posted) SdkLogs.e(
                    tag,
                    "offer timed out"
                )
            }
        }
    }

    override fun onFetchVenueId(wixiVenueId: WixiVenueId) {
        result.venueId = wixiVenueId
        notifyCallback(Runnable {
            venueIdCallback?.onFetchVenueId(
                wixiVenueId
            )
        })
    }

    private fun cancelHealthCheck() {
        SdkLogs.i(
            tag,
            "cancelHealthCheck called"
        )
        if (null != healthCheckTask) {
            SdkLogs.i(
                tag,
                "healthCheckTask.cancel() called"
            )
            // The server health session is cancelled only when a task was ever created.
            healthCheckTask?.cancelTasks()
            apiConsumer.cancelHealthSession()
        }
    }
}
