/*
 * Runs enrollment and a discovery session on background threads and reports progress to callbacks
 * on the main looper. Enrollment runs as a pooled task that is waited on for at most 30 seconds.
 * Discovery is started through the API consumer, which calls back onDiscoveryInit,
 * onDiscoveryPostScheduled and onDiscoveryPostCompleted; these reset and release two latches that
 * first start a 5 second device poll and later switch it to a short final burst before FINISHED is
 * reported. Every report goes through notifyDiscoveryCallback, which records the latest status and
 * drops further reports once FINISHED, CANCELED or NOT_ENROLLED has been recorded.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.discoveryhub.DiscoveryScheduler
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.provider.WixiProviders
import ai.milera.sdk.wixicore.WixiCore
import ai.milera.sdk.wixicore.WixiCore.WixiEnrollmentStatus.FAILURE
import ai.milera.sdk.wixicore.WixiDiscovery.DiscoveryCallback
import ai.milera.sdk.wixicore.WixiDiscovery.WixiDiscoveryStatus
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.os.Handler
import android.os.Looper

import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

private const val TAG = "InsightsScheduler"

class InsightsScheduler(
    private val networkTransport: WixiNetworkTransport,
    private val apiConsumer: WixiApiConsumer
) : WixiApiConsumer.DiscoveryPostCallback {
    private val executorService: ExecutorService = WixiProviders.provideThreadPool()
    /**
     * Runs the repeating poll ticks; computeStatus also treats its shutdown as a cancellation.
     */
    private val pollExecutorService: ScheduledExecutorService = WixiProviders.provideScheduledThreadPool(4)
    private val handler: Handler = Handler(Looper.getMainLooper())

    private lateinit var discoveryScheduler: DiscoveryScheduler
    private lateinit var deviceDiscoveryOnProgressCallback: DiscoveryCallback
    private var devicePollFuture: ScheduledFuture<*>? = null
    /**
     * Written on the main thread when a result is delivered, so the CANCELED and FINISHED reports
     * can repeat the latest devices and tips.
     */
    private var lastNotifiedResult: DevicePollResult? = null

    /**
     * Both latches are replaced for every session in onDiscoveryInit, because a latch that has
     * reached zero cannot be rearmed.
     */
    private var startPollLatch = CountDownLatch(1)
    private var endPollLatch = CountDownLatch(1)
    /**
     * Read and written from pool threads and the synchronized notifier, so it is atomic; it
     * decides whether later reports are delivered.
     */
    private var lastNotifiedStatus = AtomicReference(WixiDiscoveryStatus.NOT_INITIALIZED)

    fun fetchClientId(enrollmentCompleteCallback: WixiCore.EnrollmentCompleteCallbackWithStatus) {
        executorService.execute {
            // The outer pool task blocks on this future, so the caller's thread is never held.
            val enrollmentTaskFuture = executorService.submit(EnrollmentTask(apiConsumer, networkTransport))

            val enrollmentResult: EnrollmentResult = try {

                // Any interruption, timeout or task exception ends in a FAILURE result whose
                // client id is the enum name.
                enrollmentTaskFuture[30L, TimeUnit.SECONDS]

            } catch (e: InterruptedException) {

                SdkLogs.e(TAG, "was interrupted", e)
                EnrollmentResult(FAILURE.name, FAILURE)
            } catch (e: TimeoutException) {

                SdkLogs.e(TAG, "timed out", e)
                EnrollmentResult(FAILURE.name, FAILURE)
            } catch (e: Exception) {

                SdkLogs.e(TAG, "encountered exception", e)
                EnrollmentResult(FAILURE.name, FAILURE)
            }

            if (enrollmentResult.enrollmentStatus != FAILURE) {

                SdkLogs.s(TAG, "successfully acquired enrollment result")
            }

            // The client id is delivered before the status, both on the main thread.
            handler.post {
                enrollmentCompleteCallback.onCliendIdFetchCompletion(enrollmentResult.clientId)
                enrollmentCompleteCallback.onEnrollmentStatusChange(enrollmentResult.enrollmentStatus)
            }
        }
    }

    fun startDiscoveryAndPoll(discoveryScheduler: DiscoveryScheduler, discoveryCallback: DiscoveryCallback) {
        executorService.execute {
            startDiscoveryAndPollSync(discoveryScheduler, discoveryCallback)
        }
    }

    fun cancel() {
        executorService.execute {
            // CANCELED is reported before the poll is stopped; once recorded it blocks later poll
            // results, but computeStatus may report NO_WIFI, NO_INTERNET or NOT_ENROLLED instead.
            notifyDiscoveryCallback(WixiDiscoveryStatus.CANCELED, lastNotifiedResult)

            devicePollFuture?.let {
                interruptFuture(it)
            }
            devicePollFuture = null
        }
    }

    override fun onDiscoveryInit() {
        // Must run before setupDiscoveryForPolling, whose tasks read these fields when they start
        // waiting.
        startPollLatch = CountDownLatch(1)
        endPollLatch = CountDownLatch(1)
        // Reopens notifications after a previous session left a terminal status.
        lastNotifiedStatus.set(WixiDiscoveryStatus.RUNNING)

        setupDiscoveryForPolling()
    }

    override fun onDiscoveryPostScheduled() {
        if (startPollLatch.count > 0) {
            startPollLatch.countDown()
        }
    }

    override fun onDiscoveryPostCompleted() {
        if (endPollLatch.count > 0) {
            endPollLatch.countDown()
        }
    }

    private fun setupDiscoveryForPolling() {
        executorService.execute {
            try {
                // The await result is ignored, so after 60 seconds polling starts even if no post
                // was scheduled, unless the session was cancelled.
                startPollLatch.await(END_DISCOVERY_TIMEOUT_S, TimeUnit.SECONDS)

                SdkLogs.i(TAG, "start POLL on latch trigger")

                if (lastNotifiedStatus.get() != WixiDiscoveryStatus.CANCELED) {
                    scheduleDevicePoll(POLL_INTERVAL_S)
                }

            } catch (e: InterruptedException) {

                SdkLogs.e(TAG, "was interrupted", e)
            } catch (e: Exception) {

                SdkLogs.e(TAG, "encountered exception", e)
            } finally {
                if (startPollLatch.count == 0L) {
                    SdkLogs.s(TAG, "completed start phase successfully")
                } else {
                    SdkLogs.s(TAG, "completed start phase with unfinished job(s)")
                }
            }
        }

        // endDiscovery sits in finally, so the final burst and FINISHED follow a timeout or
        // interruption too.
        executorService.execute {
            try {
                endPollLatch.await(END_DISCOVERY_TIMEOUT_S, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {

                SdkLogs.e(TAG, "was interrupted", e)
            } catch (e: Exception) {

                SdkLogs.e(TAG, "encountered exception", e)
            } finally {
                if (endPollLatch.count == 0L) {
                    SdkLogs.s(TAG, "completed end phase successfully")
                } else {
                    SdkLogs.s(TAG, "completed end phase with unfinished job(s)")
                }

                endDiscovery()
            }
        }
    }

    private fun initializeDiscovery(): Boolean {
        // A session starts only when the scheduler is idle and enroll returns non-null; the
        // callback is registered before the session is initialised so the discovery callbacks
        // reach this object.
        if (!discoveryScheduler.isRunning && apiConsumer.enroll() != null) {
            apiConsumer.setDiscoveryPostCallback(this)
            apiConsumer.initDiscoverySession()
            discoveryScheduler.start()
            return true
        }
        return false
    }

    private fun startDiscoveryAndPollSync(
        discoveryScheduler: DiscoveryScheduler,
        deviceDiscoveryOnProgressCallback: DiscoveryCallback
    ) {
        // Kept for the callbacks and notifier; notifyDiscoveryCallback reads the callback field,
        // so reporting before this call would fail on the uninitialised lateinit field.
        this.discoveryScheduler = discoveryScheduler
        this.deviceDiscoveryOnProgressCallback = deviceDiscoveryOnProgressCallback

        executorService.execute {
            if (!initializeDiscovery()) {

                SdkLogs.s(TAG, "initializeDiscovery failed")

                notifyDiscoveryCallback(WixiDiscoveryStatus.CANCELED, null)
            }
        }
    }

    private fun interruptFuture(future: Future<*>) {
        SdkLogs.i(TAG, "interrupting future: $future")

        try {
            // Passing true interrupts a tick that is already running.
            future.cancel(true)
        } catch (e: Exception) {
            SdkLogs.e(TAG, "encountered exception", e)
        }
    }

    private fun stopPoll() {
        SdkLogs.i(TAG, "stop insights POLL")

        try {
            devicePollFuture?.let {
                interruptFuture(it)
            }
            devicePollFuture = null

        } catch (e: Exception) {

            SdkLogs.e(TAG, "encountered exception", e)
        } finally {
            // FINISHED is reported even when cancelling the future throws.
            notifyDiscoveryCallback(WixiDiscoveryStatus.FINISHED, lastNotifiedResult)
        }
    }

    private fun scheduleDevicePoll(intervalSec: Long, latch: CountDownLatch? = null) {
        SdkLogs.i(TAG, "scheduling POLL interval: $intervalSec sec")

        // Only one poll runs at a time: the regular poll is cancelled here when the final burst
        // replaces it.
        devicePollFuture?.let {
            interruptFuture(it)
        }

        devicePollFuture = pollExecutorService.scheduleAtFixedRate(
            {
                try {
                    // With a latch, ticks after it reaches zero do nothing until stopPoll cancels
                    // the future; for example a latch of 5 at 3 seconds counts down at about 0, 3,
                    // 6, 9 and 12 seconds, inside the 20 second wait.
                    if (latch != null && latch.count == 0L) {
                        return@scheduleAtFixedRate
                    }

                    val devicePollTaskFuture = executorService.submit(DevicePollTask(apiConsumer))

                    // A tick that times out or fails never counts the latch down, and since the
                    // rate is fixed the next tick waits for this one to return.
                    val pollResult: DevicePollResult = devicePollTaskFuture[60L, TimeUnit.SECONDS]
                    latch?.countDown()

                    SdkLogs.i(TAG, "POLL device count: ${pollResult.devices.size}")

                    // The synchronized notifier runs on the pool, so the poll thread is not held
                    // by it.
                    executorService.execute {
                        notifyDiscoveryCallback(WixiDiscoveryStatus.RUNNING, pollResult)
                    }

                } catch (e: InterruptedException) {

                    SdkLogs.e(TAG, "was interrupted", e)
                } catch (e: TimeoutException) {

                    SdkLogs.e(TAG, "timed out", e)
                } catch (e: Exception) {

                    SdkLogs.e(TAG, "encountered exception", e)
                }
            }, 0, intervalSec, TimeUnit.SECONDS
        )
    }

    private fun endDiscovery() {
        if (lastNotifiedStatus.get() != WixiDiscoveryStatus.CANCELED) {
            // After a cancel no final burst runs, so FINISHED cannot follow CANCELED.
            val postEndPollLatch = CountDownLatch(POST_END_POLL_COUNT)

            scheduleDevicePoll(POST_END_POLL_INTERVAL_S, postEndPollLatch)

            try {
                postEndPollLatch.await(POST_END_POLL_TIMEOUT_S, TimeUnit.SECONDS)
            } catch (e: Exception) {

                SdkLogs.e(TAG, "encountered exception", e)
            } finally {
                // Read before stopPoll so the log reflects whether all final polls finished.
                val isPostEndPollLatchCompleted = postEndPollLatch.count == 0L

                stopPoll()

                if (isPostEndPollLatchCompleted) {
                    SdkLogs.s(TAG, "endDiscovery completed successfully")
                } else {
                    SdkLogs.s(TAG, "endDiscovery completed with unfinished job(s)")
                }
            }
        }
    }

    @Synchronized
    private fun notifyDiscoveryCallback(status: WixiDiscoveryStatus, devicePollResult: DevicePollResult?) {
        // Network, shutdown and enrollment conditions override the requested status.
        val reportDiscoveryStatus = computeStatus(status)
        val lastNotifiedStatus = lastNotifiedStatus.get()

        // Once one of these three terminal statuses is recorded, nothing is delivered until
        // onDiscoveryInit resets it.
        if (lastNotifiedStatus != WixiDiscoveryStatus.FINISHED
            && lastNotifiedStatus != WixiDiscoveryStatus.CANCELED
            && lastNotifiedStatus != WixiDiscoveryStatus.NOT_ENROLLED
        ) {
            // Recorded before the post so the next caller sees it, although the callbacks run
            // later on the main thread.
            this.lastNotifiedStatus.set(reportDiscoveryStatus)

            handler.post {
                devicePollResult?.let {
                    // The callback receives copies of the result lists.
                    deviceDiscoveryOnProgressCallback.onDeviceDiscovery(ArrayList(it.devices))
                    deviceDiscoveryOnProgressCallback.onTipFetchCompletion(ArrayList(it.tips))
                    this.lastNotifiedResult = it

                    SdkLogs.s(TAG, "notified callback of device(s): ${it.devices}")
                    SdkLogs.s(TAG, "notified callback of tip(s): ${it.tips}")
                }

                deviceDiscoveryOnProgressCallback.onDiscoveryStatusChange(reportDiscoveryStatus)

                SdkLogs.s(TAG, "notified callback of status: $reportDiscoveryStatus")
            }
        }
    }

    private fun computeStatus(status: WixiDiscoveryStatus): WixiDiscoveryStatus {
        // Checks run in this order, so with no transport and no enrollment the result is NO_WIFI,
        // not NOT_ENROLLED.
        if (networkTransport.hasNoTransport()) {
            return WixiDiscoveryStatus.NO_WIFI
        } else if (pollExecutorService.isShutdown) {
            return WixiDiscoveryStatus.CANCELED
        } else if (!apiConsumer.isEnrolled()) {
            return WixiDiscoveryStatus.NOT_ENROLLED
        } else if (networkTransport.isInternetUnreachable()) {
            return WixiDiscoveryStatus.NO_INTERNET
        }
        return status
    }

    companion object {
        private const val POLL_INTERVAL_S = 5L
        private const val POST_END_POLL_INTERVAL_S = 3L
        private const val POST_END_POLL_COUNT = 5
        private const val POST_END_POLL_TIMEOUT_S = 20L
        private const val END_DISCOVERY_TIMEOUT_S = 60L
    }
}
