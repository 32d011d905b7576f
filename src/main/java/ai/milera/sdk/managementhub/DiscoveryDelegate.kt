/*
 * Runs one network discovery session as a blocking task and collects its outcome into a
 * DiscoveryResult. call() starts discovery, then waits on a one-slot queue that
 * onDiscoveryStatusChange fills from the executor, and returns on any status other than RUNNING or
 * on a timeout. The four discovery callbacks record their data into result and forward it to the
 * optional caller callback. With router credentials set, a supported gateway triggers a router
 * login, and a successful login queues advanced discovery on the stored DiscoveryScheduler.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.api.DeviceInspectDirective
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.discoveryhub.DiscoveryScheduler
import ai.milera.sdk.discovery.utils.SDKGlobal
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.gi.utils.GILocalStorage
import ai.milera.sdk.wixicore.WixiDevice
import ai.milera.sdk.wixicore.WixiDiscovery
import ai.milera.sdk.wixicore.WixiDiscovery.WixiDiscoveryStatus
import ai.milera.sdk.wixicore.WixiGateway
import ai.milera.sdk.wixicore.WixiGatewayInteraction
import ai.milera.sdk.wixicore.WixiNetworkTransport
import ai.milera.sdk.wixicore.WixiRouterCredentials
import ai.milera.sdk.wixicore.WixiTip

import android.content.Context
import android.os.Handler

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

internal class DiscoveryDelegate(apiConsumer: WixiApiConsumer,
                                 handler: Handler,
                                 val context: Context,
                                 val networkTransport: WixiNetworkTransport,
                                 val executorService: ExecutorService,
                                 val callback: WixiDiscovery.DiscoveryCallback?,
                                 var wixiRouterCredentials: WixiRouterCredentials?,
                                 var advancedDiscoveryCallback: WixiGatewayInteraction.LoginToRouterCompletedCallback?
) : ManagementDelegate<DiscoveryResult>(apiConsumer, handler), WixiApiConsumer.DiscoveryInspectCallback, WixiDiscovery.DiscoveryCallback {

    /**
     * Assigned only at the end of runDiscovery, so it stays null when discovery exits early for
     * missing network, and directive, advanced-discovery and cancel calls then skip it.
     */
    private var discoveryTaskScheduler: DiscoveryScheduler? = null
    private var insightsScheduler: InsightsScheduler? = null

    override val result = DiscoveryResult()

    companion object {
        private const val TAG = "DiscoveryDelegate"
    }

    /**
     * With capacity 1, a second status offer waits until call() has taken the first one.
     */
    private val blockingQueue = LinkedBlockingQueue<WixiDiscoveryStatus>(1)

    override fun call(): DiscoveryResult {
        try {
            runDiscovery()
            while (true) {
                // poll returns null after 75 seconds without a status; null is not RUNNING, so a
                // stalled session ends the wait.
                val item = blockingQueue.poll(75, TimeUnit.SECONDS)
                if (item == WixiDiscoveryStatus.RUNNING) {
                    SdkLogs.i(TAG, "discovery result: $result")
                    continue
                } else {
                    break
                }
            }
        } catch (e: InterruptedException) {
            // Interruption only logs; unlike other exceptions it does not cancel the schedulers.
            SdkLogs.e(TAG, "was interrupted", e)
        } catch (e: Exception) {
            SdkLogs.e(TAG, "encountered exception", e)
            cancelDiscovery()
        } finally {
            // Unless the run already ended for missing network, the network is rechecked, so a
            // session that timed out or failed after the connection dropped still reports NO_WIFI
            // or NO_INTERNET, with the transport check taking precedence.
            if (
                result.discoveryStatus != WixiDiscoveryStatus.NO_WIFI
                && result.discoveryStatus != WixiDiscoveryStatus.NO_INTERNET
            ) {
                if (networkTransport.hasNoTransport()) {
                    callback?.onDiscoveryStatusChange(WixiDiscoveryStatus.NO_WIFI)
                    result.discoveryStatus = WixiDiscoveryStatus.NO_WIFI
                } else if (networkTransport.isInternetUnreachable()) {
                    callback?.onDiscoveryStatusChange(WixiDiscoveryStatus.NO_INTERNET)
                    result.discoveryStatus = WixiDiscoveryStatus.NO_INTERNET
                }
            }
        }
        return result
    }

    override fun cancel() {
        cancelDiscovery()
    }

    /**
     * Credentials are kept even when no supported gateway is known yet; onGatewayDiscovery logs in
     * once a list with one arrives.
     */
    fun requestAdvancedDiscovery(routerCredentials: WixiRouterCredentials, advancedDiscoveryCallback: WixiGatewayInteraction.LoginToRouterCompletedCallback? = null) {
        wixiRouterCredentials = routerCredentials
        this.advancedDiscoveryCallback = advancedDiscoveryCallback
        result.gatewayList?.firstOrNull { it.isSupportedGateway }?.let {
            loginToRouter(routerCredentials.username, routerCredentials.password)
        }
    }

    override fun onDeviceDiscovery(wixiDeviceList: ArrayList<WixiDevice>?) {
        // The stored copy drops null entries, while the callback still gets the original list.
        result.deviceList = wixiDeviceList?.filterNotNull()?.toList()
        notifyCallback { callback?.onDeviceDiscovery(wixiDeviceList) }
    }

    override fun onGatewayDiscovery(wixiGatewayList: ArrayList<WixiGateway>?) {
        result.gatewayList = wixiGatewayList
        notifyCallback { callback?.onGatewayDiscovery(wixiGatewayList) }
        // Login needs both stored credentials and a supported gateway in the list; which gateway
        // matched is not passed on.
        wixiRouterCredentials?.let { credentials ->
            wixiGatewayList?.firstOrNull { it.isSupportedGateway }?.let {
                loginToRouter(credentials.username, credentials.password)
            }
        }
    }

    override fun onTipFetchCompletion(wixiTipsList: ArrayList<WixiTip>?) {
        result.tipsList = wixiTipsList?.filterNotNull()?.toList()
        notifyCallback { callback?.onTipFetchCompletion(wixiTipsList) }
    }

    override fun onDiscoveryStatusChange(wixiDiscoveryStatus: WixiDiscoveryStatus) {
        result.discoveryStatus = wixiDiscoveryStatus
        notifyCallback { callback?.onDiscoveryStatusChange(wixiDiscoveryStatus) }
        // The offer runs on the executor so this callback does not block while call() drains the
        // queue; if nobody polls within 30 seconds, the offer gives up and is logged.
        executorService.execute {
            var offered: Boolean? = null
            try {
                offered = blockingQueue.offer(wixiDiscoveryStatus, 30, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                SdkLogs.e(TAG, "was interrupted", e)
            } catch (e: Exception) {
                SdkLogs.e(TAG, "encountered exception", e)
            } finally {
                if (offered != true) {
                    SdkLogs.e(TAG, "offer timed out")
                }
            }
        }
    }

    override fun onDeviceDirectives(deviceId: String, directives: List<DeviceInspectDirective>) {
        discoveryTaskScheduler?.enqueueDeviceDirectives(deviceId, directives)
    }

    private fun runDiscovery() {
        // Data from an earlier session is cleared before the network checks, so even an early exit
        // starts empty.
        SDKGlobal.clearData()
        GILocalStorage.clear()

        // With no transport, every callback still fires with null lists, and the NO_WIFI status
        // lets call() stop waiting at once.
        if (networkTransport.hasNoTransport()) {
            result.discoveryStatus = WixiDiscoveryStatus.NO_WIFI
            onDeviceDiscovery(null)
            onDiscoveryStatusChange(WixiDiscoveryStatus.NO_WIFI)
            onTipFetchCompletion(null)
            onGatewayDiscovery(null)
            return
        }

        if (networkTransport.isInternetUnreachable()) {
            result.discoveryStatus = WixiDiscoveryStatus.NO_INTERNET
            onDeviceDiscovery(null)
            onDiscoveryStatusChange(WixiDiscoveryStatus.NO_INTERNET)
            onTipFetchCompletion(null)
            onGatewayDiscovery(null)
            return
        }

        GiCommunicatorTasks(apiConsumer).checkIfSupportedGateway(context, this)
        apiConsumer.setDiscoverInspectCallback(this)
        onDiscoveryStatusChange(WixiDiscoveryStatus.RUNNING)

        val discoveryTaskScheduler = DiscoveryScheduler(context, apiConsumer, networkTransport, apiConsumer, this)
        insightsScheduler = InsightsScheduler(networkTransport, apiConsumer)
        insightsScheduler?.startDiscoveryAndPoll(discoveryTaskScheduler, this)

        this.discoveryTaskScheduler = discoveryTaskScheduler
    }

    private fun runAdvancedDiscovery() {
        discoveryTaskScheduler?.also {
            // A canceled scheduler takes no more work, so advanced discovery needs a new session
            // first.
            if (it.isCanceled) { /** Scheduler already canceled; discovery has to be started again first */
                SdkLogs.s(TAG, "Perform startDiscovery() before current action")
                return
            }
            try {
                it.enqueueAdvancedDiscovery()
            } catch (e: Exception) {
                SdkLogs.s(TAG, "Perform startDiscovery() before current action")
                SdkLogs.e(TAG, "encountered exception", e)
            }
        }
    }

    private fun loginToRouter(username: String, password: String) {
        WixiGatewayInteraction.instance.loginToRouter(username, password, object: WixiGatewayInteraction.LoginToRouterCompletedCallback {
            override fun onLoginCompleted(success: Boolean, gateway: WixiGateway?) {
                // Advanced discovery is queued before the caller's callback runs, and the caller
                // is told the outcome either way.
                if (success) { runAdvancedDiscovery() }
                advancedDiscoveryCallback?.onLoginCompleted(success, gateway)
            }
        })
    }

    private fun cancelDiscovery() {
        // Stops insights polling, then the scheduler, then the consumer's session.
        insightsScheduler?.cancel()
        discoveryTaskScheduler?.cancel()
        apiConsumer.cancelDiscoverySession(false)
    }
}
