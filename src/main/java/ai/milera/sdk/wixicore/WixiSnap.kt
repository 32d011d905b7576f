/*
 * Runs enrollment, then router discovery and a network health check, as one background workflow
 * and reports the outcome through one completion callback. snap() either reports NO_SCOPE at once,
 * starts a run, or cancels and restarts. startSnap() loads the providers and checks partner info,
 * then hands processWorkflow() to the shared executor. On a pool thread it enrolls, fans out
 * discovery and health, waits on latches, polls until both statuses settle and posts the result
 * through the handler. The snapInProgress flag and the volatile result and delegate fields are
 * shared between the caller's thread and pool threads.
 */
package ai.milera.sdk.wixicore

import ai.milera.sdk.api.PartnerInfo
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.healthhub.NetworkSpeedCheckListener
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.managementhub.DiscoveryDelegate
import ai.milera.sdk.managementhub.DiscoveryResult
import ai.milera.sdk.managementhub.EnrollmentDelegate
import ai.milera.sdk.managementhub.EnrollmentResult
import ai.milera.sdk.managementhub.HealthCheckDelegate
import ai.milera.sdk.managementhub.HealthCheckResult
import ai.milera.sdk.provider.WixiProviders

import android.content.Context
import android.os.Handler

import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

/**
 *
 * Recommend use class to enroll, discover routers, and assess health in one step
 *
 * This is the recommended API to use for simplified operation of Wixi SDK.
 * If any kind of customization or subscription to individual APIs is mandated, the
 * recommendation is to assemble your own business logic using @class WixiCore APIs
 *
 *
 *
 * 1) Partner info is read from `wixi_sdk.json`
 *
 *
 *  2) Usage:
 *      WixiSnap.Builder(context)<br/>
 *          .withScope(setOf(WixiScope.Discovery, WixiScope.Health))<br/>
 *          .build().snap()
 *
 *
 *  3) Pass an implementation of the `WixiSnapCompletionCallback` interface to `snap()`
 *  to be notified when the snap completes
 *
 *  @property scope set of WixiScope -- indicating which operations to run
 *
 *
 */

class WixiSnap private constructor(
    private val scope: Set<WixiScope>,
    private val enrollmentCallback: WixiCore.EnrollmentCompleteCallbackWithStatus? = null,
    private val discoveryCallback: WixiDiscovery.DiscoveryCallback? = null,
    private val healthCallback: WixiHealthCheck.HealthCallback? = null,
    private val networkSpeedCheckListener: NetworkSpeedCheckListener? = null,
    private val venueIdCallback: WixiHealthCheck.WixiVenueIdCallback? = null,
    private val wixiRouterCredentials: WixiRouterCredentials? = null,
    private val advancedDiscoveryCallback: WixiGatewayInteraction.LoginToRouterCompletedCallback? = null,
    // logging configuration
    private val loggingAppenders: List<WixiLogger.Companion.WixiAppender>,
    // providers
    private val providers: WixiProviders,
    // app properties
    private val applicationProperties: String? = null,
) {

    // private fields
    @Volatile
    private var enrollmentResult: EnrollmentResult? = null
    /**
     * Shared by every step: the workflow, both dispatch runnables, the delegates, the checkpoint
     * log and cancel() all run here. Several steps block one pool thread while waiting on a future
     * submitted to this same pool.
     */
    private val executorService: ExecutorService = WixiProviders.provideThreadPool()
    /**
     * Guards against overlapping runs. startSnap() sets it, and it is cleared at the end of the
     * queued workflow, in startSnap()'s finally when nothing was queued, or by cancelAndRestart().
     */
    private val snapInProgress = AtomicBoolean(false)
    @Volatile
    private var apiConsumer: WixiApiConsumer? = null
    /**
     * Used to post the completion callback. It is assigned both on the NO_SCOPE path and in
     * startSnap(), so it is set before any notification.
     */
    @Volatile
    private var handler: Handler? = null
    @Volatile
    private var networkTransport: WixiNetworkTransport? = null
    @Volatile
    private var logger: WixiLogger? = null
    @Volatile
    private var discoveryResult: DiscoveryResult? = null
    @Volatile
    private var healthCheckResult: HealthCheckResult? = null
    /**
     * Created for each discovery run and counted down by the first discovery status change. It is
     * set back to null when the workflow ends.
     */
    @Volatile
    private var discoveryLatch: CountDownLatch? = null
    @Volatile
    private var healthCheckLatch: CountDownLatch? = null
    @Volatile
    private var snapCallback: WixiSnapCompletionCallback? = null
    /**
     * Kept so cancel(), the polling loop and logCheckpoint() can reach the running health check.
     * healthCheck() cancels the previous delegate before replacing it.
     */
    @Volatile
    private var healthCheckDelegate: HealthCheckDelegate? = null
    /**
     * Kept so cancel(), enableAdvancedDiscovery() and the polling loop can reach the running
     * discovery. discover() cancels the previous delegate before replacing it.
     */
    @Volatile
    private var discoveryDelegate: DiscoveryDelegate? = null


    /**
     * Activity or component that will receive callbacks when enrollment, discovery, and health are completed.
     * Your activity must implement [WixiSnapCompletionCallback]
     *
     */
    fun snap(snapCallback: WixiSnapCompletionCallback? = null): WixiSnap {
        // Stored before choosing a branch, so the NO_SCOPE path and a later workflow both report
        // to the latest callback.
        this.snapCallback = snapCallback

        // clear stored app properties when none were supplied
        if (applicationProperties.isNullOrBlank()) {
            // The Builder defaults app properties to "", so the stored value is wiped on every
            // snap unless withAppProperties() was called. That method writes its value before
            // build(), so that value survives here.
            val sharedPreferences = providers.context.getSharedPreferences("app_properties_prefs", Context.MODE_PRIVATE)
            sharedPreferences.edit().clear().apply()
        }

        // Both conditions are read once. The when below tries them in order, so an empty scope
        // wins even while a run is in progress.
        val noScope = scope.isEmpty()
        val notInProgress = !snapInProgress.get()


        when {
            noScope -> {
                // startSnap() never runs on this path, so the handler must be fetched here or the
                // callback could not be posted. All three ids are reported as empty.
                handler = providers.clientNotifier
                notifySnapCompletion(
                    WixiDiscovery.WixiDiscoveryStatus.NO_SCOPE,
                    WixiHealthCheck.WixiHealthCheckStatus.NO_SCOPE,"","",""
                )
            }
            // No run is active, so start a fresh one. Otherwise the running workflow is cancelled
            // and a new one is started.
            notInProgress -> startSnap()
            else -> cancelAndRestart()
        }

        return this
    }

    /**
     * Queued on the executor and forwarded to the current discovery delegate. If no discovery has
     * started yet, or cancel() has cleared it, the credentials are dropped.
     */
    fun enableAdvancedDiscovery(username: String, password: String, completionCallback: WixiGatewayInteraction.LoginToRouterCompletedCallback? = null) {

        executorService.execute {
            discoveryDelegate?.requestAdvancedDiscovery(
                WixiRouterCredentials(username, password),
                completionCallback
            )
        }
    }

    /**
     * Asynchronous: it returns before the delegates are cancelled. Each delegate is cancelled and
     * then cleared, so polling and later cancel calls no longer see it.
     */
    fun cancel() {
        executorService.execute {
            discoveryDelegate?.let { delegate ->
                delegate.cancel()
                discoveryDelegate = null
            }

            healthCheckDelegate?.let { delegate ->
                delegate.cancel()
                healthCheckDelegate = null
            }
        }
    }

    private fun startSnap() {
        // The flag is checked again here because startSnap() is also reached from
        // cancelAndRestart().
        if (!snapInProgress.get()) {
            snapInProgress.set(true)

            // Clears the previous run's results so the polling loop and ghd() don't act on stale
            // statuses.
            enrollmentResult = null
            healthCheckResult = null
            discoveryResult = null


            // fetch all constant providers needed
            apiConsumer = providers.wixiApiConsumer
            handler = providers.clientNotifier
            networkTransport = providers.networkTransport
            logger = providers.logger
            // The configured appenders are added to the provider's logger on every start.
            logger!!.addAppenders(loggingAppenders)
            var workflowQueued = false

            try {
                // we want both health and discovery to happen concurrently, but have them both be
                // completed before moving on to the next set
                val partnerInfo = providers.partnerInfo

                // confirm that we have a valid partner info
                if (validPartnerInfo(partnerInfo)) {
                    // Only returns after queuing the workflow on the executor. The actual work,
                    // and the clearing of snapInProgress, happen on a pool thread.
                    processWorkflow(apiConsumer!!, handler!!, networkTransport!!)
                    // Set only after the workflow was queued. A provider failure or invalid
                    // partner info leaves it false, and the finally block then clears the flag.
                    workflowQueued = true
                }
            } catch (exc: Exception) {
                SdkLogs.e("WixiSnap", "encountered exception", exc)
            } finally {
                // When the workflow was queued, the background workflow clears the flag once it
                // completes; otherwise it is cleared here.
                if (!workflowQueued && snapInProgress.get()) {
                    // Without this, a failed start would leave snapInProgress set, and every later
                    // snap() would go through cancelAndRestart().
                    snapInProgress.set(false)
                }
            }
        } else {
            cancelAndRestart()
        }
    }

    /**
     * Returns true only when all four fields are non-blank. When all four are blank, one "missing
     * or corrupt" message is logged. Otherwise the first blank field, checked in the order appId,
     * appSecret, id, secret, is named. For example, appId "a" with a blank appSecret logs the
     * partnerAppSecret message and returns false.
     */
    private fun validPartnerInfo(partnerInfo: PartnerInfo): Boolean {
        when {
            partnerInfo.partnerAppId.isBlank() &&
                    partnerInfo.partnerAppSecret.isBlank() &&
                    partnerInfo.partnerId.isBlank() &&
                    partnerInfo.partnerSecret.isBlank() -> {
                logger?.onLog(
                    WixiLogMessage(
                        WixiLogger.formatter.format(Date()), "Missing or corrupt wixi_sdk.json",
                        WixiLogLevel.Error,
                        WixiErrorCode.PartnerInfoJsonFileMissing,
                        WixiCategory.Generic,
                        "WixiSnap"
                    )
                )
                return false
            }

            partnerInfo.partnerAppId.isBlank() -> {
                logger?.onLog(
                    WixiLogMessage(
                        WixiLogger.formatter.format(Date()), "Missing partnerAppId in wixi_sdk.json",
                        WixiLogLevel.Error,
                        WixiErrorCode.PartnerInfoJsonFileMissing,
                        WixiCategory.Generic,
                        "WixiSnap"
                    )
                )
                return false
            }

            partnerInfo.partnerAppSecret.isBlank() -> {
                logger?.onLog(
                    WixiLogMessage(
                        WixiLogger.formatter.format(Date()), "Missing partnerAppSecret in wixi_sdk.json",
                        WixiLogLevel.Error,
                        WixiErrorCode.PartnerInfoJsonFileMissing,
                        WixiCategory.Generic,
                        "WixiSnap"
                    )
                )
                return false
            }

            partnerInfo.partnerId.isBlank() -> {
                logger?.onLog(
                    WixiLogMessage(
                        WixiLogger.formatter.format(Date()), "Missing partnerId in wixi_sdk.json",
                        WixiLogLevel.Error,
                        WixiErrorCode.PartnerInfoJsonFileMissing,
                        WixiCategory.Generic,
                        "WixiSnap"
                    )
                )
                return false
            }

            partnerInfo.partnerSecret.isBlank() -> {
                logger?.onLog(
                    WixiLogMessage(
                        WixiLogger.formatter.format(Date()), "Missing partnerSecret in wixi_sdk.json",
                        WixiLogLevel.Error,
                        WixiErrorCode.PartnerInfoJsonFileMissing,
                        WixiCategory.Generic,
                        "WixiSnap"
                    )
                )
                return false
            }
        }
        return true
    }

    /**
     * The whole body runs on one pool thread, which stays occupied for the full run, including the
     * enrollment wait, the latch waits and the polling.
     */
    private fun processWorkflow(
        apiConsumer: WixiApiConsumer,
        handler: Handler,
        networkTransport: WixiNetworkTransport
    ) {
        executorService.execute {
            // wait for enrollment to complete
            val enrollmentCompleted = CountDownLatch(1)

            // Blocks this thread for up to 30 s. A timeout, failure or null result leaves
            // enrollmentResult null, and both dispatchers map that to NO_INTERNET.
            enrollmentResult = enroll(enrollmentCompleted, apiConsumer, handler, networkTransport)

            // enroll() counts the latch down before it returns, so this wait finishes at once. It
            // only matters if enroll() is changed to return early.
            blockOnWait(enrollmentCompleted)

            // now that we've enrolled, we can run health and discovery concurrently, blocking at
            // the end before we continue, use latch that will be release by both threads when
            // completed
            val healthAndDiscoveryCompleted = CountDownLatch(scope.size)

            // The latch counts one per scope entry, and each dispatcher counts down only when its
            // own scope is present. With scope {Discovery, Health} the count is 2 and each
            // runnable releases one; with {Health} alone the count is 1. Both runnables still run
            // and store a result either way.
            dispatchDiscover(healthAndDiscoveryCompleted, apiConsumer, handler, networkTransport)
            dispatchHeathCheck(healthAndDiscoveryCompleted, apiConsumer, handler, networkTransport)
            // report progress while health and discovery are running
            executorService.execute {
                // Runs as a separate pool task, so logging does not delay the wait that follows.
                // The statuses it reads may still be empty at that moment.
                logCheckpoint("Health and Discovery dispatched")
            }
            // wait for both to release the latch
            blockOnWait(healthAndDiscoveryCompleted)
            // once both have completed, collect the ids to report to the client
            val (goId, discoverId, healthId) = ghd()

            // wait for discovery and/or health check to complete,
            // check to see if they are all reporting a status, indicating that
            // processing is no longer in progress
            // check status every 3 seconds
            while (true) {
                // Each status comes from the stored result first, then from the live delegate. A
                // null status counts as done, so an operation outside the scope, or with no
                // delegate, never holds the loop open.
                val isDiscoveryDone = (discoveryResult?.discoveryStatus ?: discoveryDelegate?.result?.discoveryStatus).let { discoveryStatus ->
                    discoveryStatus == null || discoveryStatus.isTerminalState()
                }

                val isHealthCheckDone = (healthCheckResult?.healthCheckStatus ?: healthCheckDelegate?.result?.healthCheckStatus).let { healthCheckStatus ->
                    healthCheckStatus == null || healthCheckStatus.isTerminalState()
                }

                if (isDiscoveryDone && isHealthCheckDone) {
                    break
                } else {
                    // The loop re-checks every 3 s. It has no time limit, so it ends only when
                    // both statuses are null or terminal.
                    Thread.sleep(3000)
                    SdkLogs.s("WixiSnap", "Waiting for Health and Discovery to finish")
                }
            }

            // The status passed on is the stored result, then the delegate's result, then CANCELED
            // when neither is available, for example after cancel() cleared the delegate and the
            // dispatcher stored null.
            notifySnapCompletion(
                discoveryResult?.discoveryStatus ?: discoveryDelegate?.result?.discoveryStatus
                ?: WixiDiscovery.WixiDiscoveryStatus.CANCELED,
                healthCheckResult?.healthCheckStatus
                    ?: healthCheckDelegate?.result?.healthCheckStatus ?: WixiHealthCheck.WixiHealthCheckStatus.CANCELED,
                goId,
                discoverId,
                healthId
            )

            this.discoveryLatch = null
            this.healthCheckLatch = null
            // Cleared only after the completion callback has been posted, so a snap() arriving
            // during the run goes through cancelAndRestart().
            snapInProgress.set(false)
        }
    }

    private fun logCheckpoint(checkpoint: String) {
        // Uses the same stored-result-then-delegate lookup as the polling loop. An empty string
        // means no status is known yet.
        val discoveryStatus = (discoveryResult?.discoveryStatus?.name ?: discoveryDelegate?.result?.discoveryStatus?.name) ?: ""
        val healthCheckStatus = (healthCheckResult?.healthCheckStatus?.name ?: healthCheckDelegate?.result?.healthCheckStatus?.name) ?: ""

        val ghd = ghd()

        SdkLogs.s("WixiSnap", checkpoint + ". Discovery status: " + discoveryStatus + ", Health Check Status: " + healthCheckStatus +", goId: "+
            ghd.goId + ", discoverId: "+ ghd.discoveryId + ", healthId: " + ghd.healthId)
    }

    /**
     * Carries the three ids reported to the completion callback. All of them default to empty
     * strings.
     */
    internal data class GHD(val goId:String = "", val discoveryId:String = "", val healthId:String = "")

    /**
     * The ids are read from the API consumer only after a successful enrollment. In every other
     * case, including a null result, all three are empty strings.
     */
    private fun ghd():GHD {
        val goId: String
        val discoverId:String
        val healthId:String

        if(enrollmentResult?.enrollmentStatus == WixiCore.WixiEnrollmentStatus.SUCCESS) {
            goId = apiConsumer?.goId ?: ""
            discoverId = apiConsumer?.discoverId ?: ""
            healthId = apiConsumer?.healthId ?: ""
        }else{
            goId = ""
            discoverId = ""
            healthId = ""
        }

        return GHD(goId, discoverId, healthId)
    }


    /**
     * cancel() only queues the delegate cancellation, so the flag is cleared and the new run
     * starts without waiting for the old delegates to stop.
     */
    private fun cancelAndRestart() {
        if (snapInProgress.get()) {
            this.cancel()
            snapInProgress.set(false)
        }
        startSnap()
    }

    /**
     * If no callback was given to snap(), nothing is posted. The callback always runs on the
     * handler's thread, never on the pool thread.
     */
    private fun notifySnapCompletion(
        discoveryStatus: WixiDiscovery.WixiDiscoveryStatus,
        healthCheckStatus: WixiHealthCheck.WixiHealthCheckStatus,
        goId:String,
        discoveryId:String,
        healthId:String
    ) {
        snapCallback?.let { callback ->
            handler?.post {
                callback.onCompleted(
                    discoveryStatus,
                    healthCheckStatus,
                    goId,
                    discoveryId,
                    healthId
                )
            }
        }
    }

    private fun enroll(
        latch: CountDownLatch,
        apiConsumer: WixiApiConsumer,
        handler: Handler,
        networkTransport: WixiNetworkTransport
    ): EnrollmentResult? {
        // The limit, in seconds, for how long this thread waits on the enrollment future.
        val enrollmentTimeout = 30L
        val delegate: EnrollmentDelegate = EnrollmentDelegate(
            apiConsumer,
            handler,
            networkTransport,
            enrollmentCallback
        )

        // The delegate is submitted to the same executor, so the calling pool thread waits while
        // another pool thread enrolls.
        executorService.submit(delegate)?.let { future ->
            SdkLogs.i("WixiSnap", "enrolling future: $future")

            try {
                // A null result, a timeout, an interrupt or any other exception all end with null
                // being returned. Only the generic exception path also sends an
                // EnrollRequestFailure log message.
                val result = future.get(enrollmentTimeout, TimeUnit.SECONDS) as EnrollmentResult?
                if (result != null) {
                    return result
                }
            } catch (exc: InterruptedException) {
                SdkLogs.e("WixiSnap", "was interrupted", exc)
            } catch (exc: TimeoutException) {
                SdkLogs.e("WixiSnap", "timed out", exc)
            } catch (exc: Exception) {
                SdkLogs.e("WixiSnap", "encountered exception", exc)
                logger?.onLog(
                    WixiLogMessage(
                        WixiLogger.formatter.format(Date()), "Enrollment failure",
                        WixiLogLevel.Error,
                        WixiErrorCode.EnrollRequestFailure,
                        WixiCategory.Generic,
                        "WixiSnap"
                    )
                )
            } finally {
                // Releases the workflow on every path, including the early return of a successful
                // result.
                latch.countDown()
            }
        }
        // Reached after a failure, when the finally block has already counted down. Counting down
        // again at zero has no effect, so the latch is released exactly once.
        latch.countDown()
        return null
    }

    private fun dispatchDiscover(
        countDownLatch: CountDownLatch,
        apiConsumer: WixiApiConsumer,
        handler: Handler,
        networkTransport: WixiNetworkTransport
    ) {
        val delegateRunnable = Runnable {
            // Maps the enrollment outcome to a discovery status without contacting the network
            // unless enrollment succeeded. For example, an enrollment timeout gives a null result,
            // which maps to NO_INTERNET.
            this.discoveryResult = when (enrollmentResult?.enrollmentStatus) {
                null, WixiCore.WixiEnrollmentStatus.NO_INTERNET -> {
                    DiscoveryResult(
                        null, null, null, WixiDiscovery.WixiDiscoveryStatus.NO_INTERNET
                    )
                }

                WixiCore.WixiEnrollmentStatus.NO_WIFI -> {
                    DiscoveryResult(
                        null, null, null, WixiDiscovery.WixiDiscoveryStatus.NO_WIFI
                    )
                }

                WixiCore.WixiEnrollmentStatus.FAILURE,
                WixiCore.WixiEnrollmentStatus.NOT_INITIALIZED -> {
                    DiscoveryResult(
                        null, null, null, WixiDiscovery.WixiDiscoveryStatus.NOT_ENROLLED
                    )
                }

                WixiCore.WixiEnrollmentStatus.SUCCESS -> {
                    discover(apiConsumer, handler, networkTransport)
                }
            }
            // only release the latch when discovery is part of the scope
            if (scope.contains(WixiScope.Discovery)) {
                // Must match the latch size built from the scope. Counting down for an operation
                // outside the scope would release the workflow before the other operation
                // finishes.
                countDownLatch.countDown()
            }
        }
        executorService.execute(delegateRunnable)
    }

    private fun discover(
        apiConsumer: WixiApiConsumer,
        handler: Handler,
        networkTransport: WixiNetworkTransport
    ): DiscoveryResult? {
        // The limit, in seconds, for how long this thread waits on the discovery future.
        val discoveryTimeout = 75L

        // Use delegate collaborator to perform the actual work
        if (scope.contains(WixiScope.Discovery)) {
            // Stops any discovery left over from an earlier run before the field is replaced.
            discoveryDelegate?.cancel()

            // A new latch is created for each run so the first status change of this run releases
            // it.
            discoveryLatch = CountDownLatch(1)
            // Passes every event on to the app's optional callback. Status changes also count the
            // discovery latch down.
            val forwardingCallback = object : WixiDiscovery.DiscoveryCallback {
                override fun onDeviceDiscovery(devices: ArrayList<WixiDevice>?) {
                    discoveryCallback?.onDeviceDiscovery(devices)
                }

                override fun onGatewayDiscovery(gateways: ArrayList<WixiGateway>?) {
                    discoveryCallback?.onGatewayDiscovery(gateways)
                }

                override fun onTipFetchCompletion(tips: ArrayList<WixiTip>?) {
                    discoveryCallback?.onTipFetchCompletion(tips)
                }
                override fun onDiscoveryStatusChange(status: WixiDiscovery.WixiDiscoveryStatus) {
                    discoveryLatch?.countDown()
                    discoveryCallback?.onDiscoveryStatusChange(status)
                }
            }

            // The discovery session is initialized before the delegate is built, so the delegate
            // starts on a fresh session.
            apiConsumer.initDiscoverySession()
            val discoveryDelegate = DiscoveryDelegate(
                apiConsumer,
                handler,
                providers.context,
                networkTransport,
                executorService,
                forwardingCallback,
                wixiRouterCredentials,
                advancedDiscoveryCallback
            )
            // Published before submitting, so cancel() and enableAdvancedDiscovery() can reach the
            // delegate while it is still running.
            this.discoveryDelegate= discoveryDelegate

            val future: Future<*> = executorService.submit(discoveryDelegate)

            SdkLogs.i("WixiSnap", "discovery future: $future")

            try {
                // Waits for up to 75 s. A null result, a timeout or an exception falls through to
                // the connectivity check below.
                val result = future.get(discoveryTimeout, TimeUnit.SECONDS) as DiscoveryResult?
                if (result != null) {
                    return result
                }
            } catch (exc: InterruptedException) {
                SdkLogs.e("WixiSnap", "was interrupted", exc)
            } catch (exc: TimeoutException) {
                SdkLogs.e("WixiSnap", "timed out", exc)
            } catch (exc: Exception) {
                SdkLogs.e("WixiSnap", "encountered exception", exc)
            }
            // Without a transport the result is NO_WIFI. With a transport but unreachable internet
            // it is NO_INTERNET.
            val noTransport = networkTransport.hasNoTransport()
            if (!noTransport) {
                val hasInternet: Boolean = !networkTransport.isInternetUnreachable()
                if (!hasInternet) {
                    return DiscoveryResult(
                        null, null, null, WixiDiscovery.WixiDiscoveryStatus.NO_INTERNET
                    )
                }
            } else {
                return DiscoveryResult(
                    null, null, null, WixiDiscovery.WixiDiscoveryStatus.NO_WIFI
                )
            }
            // Returns null when the network looks usable, so the polling loop falls back to the
            // delegate's own result.
            return null
        }
        // Discovery is not in the scope, so no delegate is created and the stored result stays
        // null.
        return null
    }

    private fun dispatchHeathCheck(
        countDownLatch: CountDownLatch,
        apiConsumer: WixiApiConsumer,
        handler: Handler,
        networkTransport: WixiNetworkTransport
    ) {
        val delegatRunnable = Runnable {
            // The same enrollment-to-status mapping as discovery, producing health check results
            // instead of discovery results.
            healthCheckResult = when (enrollmentResult?.enrollmentStatus) {
                null, WixiCore.WixiEnrollmentStatus.NO_INTERNET -> {
                    HealthCheckResult(null, null, null, null, WixiHealthCheck.WixiHealthCheckStatus.NO_INTERNET)
                }

                WixiCore.WixiEnrollmentStatus.NO_WIFI -> {
                    HealthCheckResult(null, null, null, null, WixiHealthCheck.WixiHealthCheckStatus.NO_WIFI)
                }

                WixiCore.WixiEnrollmentStatus.FAILURE, WixiCore.WixiEnrollmentStatus.NOT_INITIALIZED -> {
                    HealthCheckResult(null, null, null, null, WixiHealthCheck.WixiHealthCheckStatus.NOT_ENROLLED)
                }

                WixiCore.WixiEnrollmentStatus.SUCCESS -> {
                    // Reached only after a successful enrollment, so ghd() inside healthCheck()
                    // can return real ids.
                    healthCheck(apiConsumer, handler, networkTransport)
                }
            }

            if (scope.contains(WixiScope.Health)) {
                countDownLatch.countDown()
            }
        }

        executorService.execute(delegatRunnable)
    }

    private fun healthCheck(
        apiConsumer: WixiApiConsumer,
        handler: Handler,
        networkTransport: WixiNetworkTransport
    ): HealthCheckResult? {
        // The limit, in seconds, for how long this thread waits on the health check future.
        val healthCheckTimeout = 60L

        // Use a delegate to carry out the health check operation
        if (scope.contains(WixiScope.Health)) {
            // Stops any health check left over from an earlier run before the field is replaced.
            healthCheckDelegate?.cancel()

            healthCheckLatch = CountDownLatch(1)
            val forwardingCallback = object : WixiHealthCheck.HealthCallback {
                override fun onFetch(
                    healthCheckStatus: WixiHealthCheck.WixiHealthCheckStatus,
                    item: WixiHealthItem?,
                    tips: ArrayList<WixiTip>?
                ) {
                    // Every fetch counts the health check latch down, then passes the status, item
                    // and tips on to the app's optional callback.
                    healthCheckLatch?.countDown()
                    healthCallback?.onFetch(healthCheckStatus, item, tips)
                }
            }

            // The health session is initialized before the delegate is built, so the delegate
            // starts on a fresh session.
            apiConsumer.initHealthSession()
            // The health id comes from ghd(), which reads the API consumer's health id because
            // enrollment succeeded on this path.
            val delegate = HealthCheckDelegate(
                apiConsumer,
                networkTransport,
                handler,
                providers.context,
                executorService,
                forwardingCallback,
                venueIdCallback,
                networkSpeedCheckListener,
                ghd().healthId
            )
            healthCheckDelegate = delegate

            val future: Future<*> = executorService.submit(delegate)

            SdkLogs.i("WixiSnap", "health future: $future")

            try {
                // Waits for up to 60 s. A null result, a timeout or an exception falls through to
                // the connectivity check below.
                val result = future.get(healthCheckTimeout, TimeUnit.SECONDS) as HealthCheckResult?
                if (result != null) {
                    return result
                }
            } catch (exc: TimeoutException) {
                SdkLogs.e("WixiSnap", "timed out", exc)
            } catch (exc: InterruptedException) {
                SdkLogs.e("WixiSnap", "was interrupted", exc)
            } catch (exc: Exception) {
                SdkLogs.e("WixiSnap", "encountered exception", exc)
            }
            // Without a transport the result is NO_WIFI. With a transport but unreachable internet
            // it is NO_INTERNET. Otherwise null is returned, leaving the delegate's own result for
            // the polling loop.
            val noTransport: Boolean = networkTransport.hasNoTransport()
            if (!noTransport) {
                val hasInternet: Boolean = !networkTransport.isInternetUnreachable()
                if (!hasInternet) {
                    return HealthCheckResult(null, null, null, null, WixiHealthCheck.WixiHealthCheckStatus.NO_INTERNET)
                }
            } else {
                return HealthCheckResult(null, null, null, null, WixiHealthCheck.WixiHealthCheckStatus.NO_WIFI)
            }
            return null
        }
        return null
    }

    /**
     * An interrupt or other exception is logged and the method returns, so the workflow goes on
     * even if the latch never reached zero.
     */
    private fun blockOnWait(latch: CountDownLatch) {
        try {
            latch.await()
        } catch (exc: InterruptedException) {
            SdkLogs.e("WixiSnap", "was interrupted", exc)
        } catch (exc: Exception) {
            SdkLogs.e("WixiSnap", "encountered exception", exc)
        }
    }

    /**
     * Collects options and builds a WixiSnap with providers taken from the application context.
     */
    class Builder(incomingContext: Context) {
        /**
         * The application context is kept instead of the incoming one, so the builder and the
         * providers don't hold on to an activity.
         */
        private val context = incomingContext.applicationContext
        /**
         * Starts empty, so build() without withScope() gives a snap that only reports NO_SCOPE.
         */
        private val scopeSet: MutableSet<WixiScope> = HashSet()
        private var enrollmentCallbackStatus: WixiCore.EnrollmentCompleteCallbackWithStatus? = null
        private var discoveryCallback: WixiDiscovery.DiscoveryCallback? = null
        private var healthCallback: WixiHealthCheck.HealthCallback? = null
        private var speedCheckListener: NetworkSpeedCheckListener? = null
        private var venueIdCallback: WixiHealthCheck.WixiVenueIdCallback? = null
        private var wixiRouterCredentials: WixiRouterCredentials? = null
        private var advancedDiscoveryCallback: WixiGatewayInteraction.LoginToRouterCompletedCallback? = null
        private val loggingAppenders: MutableList<WixiLogger.Companion.WixiAppender> = LinkedList<WixiLogger.Companion.WixiAppender>()
        /**
         * Defaults to "", which makes snap() clear the stored app properties unless
         * withAppProperties() was called.
         */
        private var appProperties: String = ""

        fun withScope(scopeSet: Set<WixiScope>): Builder {
            // Replaces the scope rather than adding to it, so only the last call counts.
            this.scopeSet.clear()
            this.scopeSet.addAll(scopeSet)
            return this
        }

        fun withEnrollment(enrollmentCallbackStatus: WixiCore.EnrollmentCompleteCallbackWithStatus): Builder {
            this.enrollmentCallbackStatus = enrollmentCallbackStatus
            return this
        }

        fun withDiscovery(discoveryCallback: WixiDiscovery.DiscoveryCallback): Builder {
            this.discoveryCallback = discoveryCallback
            return this
        }

        /**
         * The venue id callback is replaced on every call, so leaving it out sets it back to null.
         */
        fun withHealth(healthCallback: WixiHealthCheck.HealthCallback, venueIdCallback: WixiHealthCheck.WixiVenueIdCallback? = null): Builder {
            this.healthCallback = healthCallback
            this.venueIdCallback = venueIdCallback
            return this
        }

        fun withSpeedCheck(speedCheckListener: NetworkSpeedCheckListener): Builder {
            this.speedCheckListener = speedCheckListener
            return this
        }

        /**
         * Allows app to register app properties, which are stored in shared preferences.
         */
        fun withAppProperties(appProperties: String):Builder {
            this.appProperties = appProperties
            // Written to shared preferences right away under "appProps", with an asynchronous
            // apply(), before build() or snap() run.
            val sharedPreferences = context.getSharedPreferences("app_properties_prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("appProps", appProperties)
            editor.apply()
            return this
        }

        /**
         * The credentials are used by discovery during snap(). enableAdvancedDiscovery() supplies
         * credentials later, while a discovery is already running.
         */
        fun withAdvancedDiscovery(
            username:String,
            password:String,
            advancedDiscoveryCallback: WixiGatewayInteraction.LoginToRouterCompletedCallback? = null
        ):Builder {
            // stored for use by discovery
            this.wixiRouterCredentials = WixiRouterCredentials(username, password)
            this.advancedDiscoveryCallback = advancedDiscoveryCallback
            return this
        }

        fun withLog(logLevel: WixiLogLevel, logCallback: WixiLogCallback): Builder {
            // Appenders are kept in the order they were added. They are attached to the logger
            // each time a run starts.
            loggingAppenders.add(WixiLogger.Companion.WixiAppender(logLevel, logCallback))
            return this
        }

        fun build(): WixiSnap {
            // The builder's own scope set and appender list are passed as they are, not copied.
            // Calling withScope() or withLog() after build() therefore changes the built snap.
            return WixiSnap(
                scopeSet,
                enrollmentCallbackStatus,
                discoveryCallback,
                healthCallback,
                speedCheckListener,
                venueIdCallback,
                wixiRouterCredentials,
                advancedDiscoveryCallback,
                loggingAppenders,
                // providers
                WixiProviders.provide(context),
                appProperties
            )
        }
    }
}
