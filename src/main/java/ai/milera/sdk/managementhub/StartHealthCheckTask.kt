/*
 * Runs a health check in the background: it enrolls through the api consumer, and if a client id
 * comes back it starts a HealthCheckTask and a HealthResultsTask. The listener given to
 * HealthCheckTask counts check completions on a four-count latch and tells the scheduler when
 * checks have started and when they have ended. On each update, the listener waits, then pulls
 * tips and health from the api consumer and reports them as RUNNING. Every report reaches
 * healthCallback on the main thread. Once cancelOverride is set, by cancelTasks or by a lost
 * network, later steps stop.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.healthhub.HealthCheck
import ai.milera.sdk.discovery.healthhub.HealthCheckListener
import ai.milera.sdk.discovery.healthhub.NetworkSpeedCheckListener
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.wixicore.HealthSchedulerCallback
import ai.milera.sdk.wixicore.WixiHealthCheck
import ai.milera.sdk.wixicore.WixiHealthCheck.WixiHealthCheckStatus.CANCELED
import ai.milera.sdk.wixicore.WixiHealthCheck.WixiHealthCheckStatus.RUNNING
import ai.milera.sdk.wixicore.WixiHealthItem
import ai.milera.sdk.wixicore.WixiNetworkTransport
import ai.milera.sdk.wixicore.WixiTip

import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.os.Process

import java.util.concurrent.CountDownLatch

/**
 * start the health check.
 */
internal class StartHealthCheckTask constructor(private val apiConsumer: WixiApiConsumer,
                                       private val networkTransport: WixiNetworkTransport,
                                       private val healthSchedulerCallback: HealthSchedulerCallback,
                                       private val healthCallback: WixiHealthCheck.HealthCallback,
                                       private val venueIdCallback: WixiHealthCheck.WixiVenueIdCallback,
                                       private val networkSpeedCheckListener: NetworkSpeedCheckListener?,
                                       private val healthId: String)
    : AsyncTask<Context, HealthOnProgressDetails, Unit>() {

    private val tag = "StartHealthCkTask"
    /**
     * Last health item reported, kept so that cancelTasks can send it along with CANCELED; a
     * report without an item leaves it as it was.
     */
    private var wixiHealthItem: WixiHealthItem? = null
    private var tipsList: List<WixiTip>? = null
    private var healthCheckTask: HealthCheckTask? = null
    private var healthResultTask: HealthResultsTask? = null
    /**
     * Shared by cancelTasks, doInBackground and the listener, and checked before enrolling and
     * between fetch steps; nothing in this class resets it to false.
     */
    private var cancelOverride: Boolean = false

    /**
     * Cancels the child tasks first and then this task, then reports CANCELED with the last kept
     * item and tips; if it runs before doInBackground, the null-safe calls skip the child tasks
     * and the early return stops enrollment.
     */
    fun cancelTasks() {
        cancelOverride = true
        healthResultTask?.cancelTask()
        healthCheckTask?.cancelTask()
        this.cancel(true)
        onProgressUpdate(HealthOnProgressDetails(CANCELED, wixiHealthItem, tipsList))
    }
    @Suppress("unused")
    override fun onPreExecute() {
        super.onPreExecute()
            // RUNNING with no item or tips tells the callback the check has begun before any data
            // exists.
            onProgressUpdate(HealthOnProgressDetails(RUNNING))
    }

    @Suppress("unused")
    override fun doInBackground(vararg params: Context?) {
        SdkLogs.i(tag, "Executing doInBackground")

        if (cancelOverride) {
            return
        }

        try {
            // Used only as a completion counter and never awaited. The count starts at 4 and drops
            // once per onComplete, so a count of 0 means four completions have arrived.
            val taskSignal = CountDownLatch(4)

            val healthCheckCallback: HealthCheckListener = object : HealthCheckListener {
                override fun onStart(operation: HealthCheck<*>) {
                    SdkLogs.i(tag, "HealthCheck ${taskSignal.count} Started")
                    SdkLogs.i(tag, "[${operation.description}] Started")
                }

                override fun onUpdate(operation: HealthCheck<*>, message: String) {
                    SdkLogs.i(tag, "[${operation.description}] Received $message")
                    // A lost network cancels the whole run, not just this update.
                    if (networkTransport.hasNoTransport() || networkTransport.isInternetUnreachable()) {
                        cancelOverride = true
                        return
                    }

                    try {
                        if (cancelOverride || isCancelled || taskSignal.count <= 0) {
                            SdkLogs.i(tag, "Returning for current Latch Count = ${taskSignal.count}")
                            return
                        }
                        // Blocks the thread that delivers the update for 7 seconds; the checks are
                        // repeated afterwards because a cancel or the last completion can arrive
                        // during the sleep.
                        Thread.sleep(7000)
                        SdkLogs.i(tag, "Current Latch Count = ${taskSignal.count}")
                        if (cancelOverride || isCancelled || taskSignal.count <= 0) {
                            return
                        }
                        val tips = apiConsumer.tips
                        tips?.let {
                            // Tips are tagged with the api consumer's health id, not with the
                            // healthId passed to this task.
                            tipsList = WixiItemManager.prepareWixiTips(it, apiConsumer.healthId)

                        }

                        SdkLogs.i(tag, "Fetching tips")
                        if (cancelOverride || isCancelled || taskSignal.count <= 0) {
                            return
                        }

                        val wixiHealthList = apiConsumer.health
                        wixiHealthList?.let {
                            val list = WixiItemManager.prepareWixiHealth(it)
                            if (list.isNotEmpty()) {
                                // Only the first converted item is kept; a null or empty result
                                // leaves the previous item in place.
                                wixiHealthItem = list[0]
                            }
                        }

                        SdkLogs.i(tag, "Fetching Health")
                        if (cancelOverride || isCancelled || taskSignal.count <= 0) {
                            return
                        }

                        // Reports both fields, so a fetch that returned null still resends the
                        // values kept from earlier updates.
                        onProgressUpdate(HealthOnProgressDetails(RUNNING, wixiHealthItem, tipsList))

                    } catch (e: Exception) {
                        SdkLogs.e(tag, "encountered exception", e)
                        // Other exceptions only get logged, so the next update tries the fetch
                        // again.
                        if (networkTransport.hasNoTransport() || networkTransport.isInternetUnreachable()) {
                            cancelOverride = true
                        }
                    }
                }

                override fun onComplete(operation: HealthCheck<*>) {
                    SdkLogs.s(tag, "${operation.description} onComplete")

                    SdkLogs.s(tag, "HealthCheck ${taskSignal.count} onComplete")
                    // The count is checked before countDown: the 1st completion takes it from 4 to
                    // 3, the 2nd sees 3 and calls onHealthStarted, and the 4th takes it from 1 to
                    // 0 and calls onHealthEnded.
                    if (taskSignal.count == 3L) {
                        healthSchedulerCallback.onHealthStarted()
                    }
                    taskSignal.countDown()
                    if (taskSignal.count == 0L) {
                        healthSchedulerCallback.onHealthEnded()
                    }
                }
            }

            val enrollment = apiConsumer.enroll()
            // A null enrollment or a missing or empty client id starts no tasks, and the run ends
            // with no further report.
            val hasClientId: Boolean = enrollment != null && enrollment.clientId?.isNotEmpty() == true
            if (hasClientId && !cancelOverride && !this.isCancelled) {
                val context = params[0]
                // A null context returns before the results task is created, so neither task runs.
                context?.let {
                    healthCheckTask = HealthCheckTask(apiConsumer, networkTransport, healthCheckCallback,
                            venueIdCallback, networkSpeedCheckListener, it, healthId)
                    healthCheckTask!!.execute(it)
                } ?: return

                healthResultTask = HealthResultsTask(apiConsumer, networkTransport, healthCallback)
                healthResultTask!!.execute(context)
            }

        } catch (e: Exception) {
            SdkLogs.e(tag, "encountered exception", e)
            if (networkTransport.hasNoTransport() || networkTransport.isInternetUnreachable()) {
                cancelOverride = true
            }
        }
    }

    @Suppress("unused")
    override fun onProgressUpdate(vararg values: HealthOnProgressDetails?) {
        // Only the first value is used, and a null first value is dropped.
        val healthOnProgress = values[0] ?: return
        dispatchOnUiThread(Runnable {
            // The runnable runs on the main thread, so this sets the main thread's priority.
            Process.setThreadPriority(-12)
            SdkLogs.s(tag, "Current WixiHealthCheckStatus ${healthOnProgress.status}")
            SdkLogs.s(tag, "Current wixiHealthItem ${healthOnProgress.wixiHealthItem}")
            SdkLogs.s(tag, "Current wixiTipsList ${healthOnProgress.wixiTipsList}")
            healthCallback.onFetch(healthOnProgress.status, healthOnProgress.wixiHealthItem,
                    healthOnProgress.wixiTipsList?.let { ArrayList(it) })
        })
        // The fields are updated on the calling thread, not inside the posted runnable, so a later
        // cancelTasks sees these values at once.
        healthOnProgress.wixiHealthItem?.let {
            wixiHealthItem = it
        }
        healthOnProgress.wixiTipsList?.let {
            tipsList = it
        }
    }

    /** Handler to dispatch callbacks on UI thread. */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Posts to the main looper's handler, which is created on first use.
     */
    private fun dispatchOnUiThread(runnable: Runnable) {
        handler.post(runnable)
    }
}
