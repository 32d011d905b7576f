/*
 * Runs one UPnP discovery pass: call() registers this object as the device callback, starts
 * discovery, then blocks on a one-count latch for up to 25 seconds or until cancel() releases it.
 * Each device report is deduplicated by presentation URL and posted as a UPnP batch request.
 * Gateway (IGD) reports go to the executor, where each new presentation URL records the gateway
 * details in SDKGlobal and runs WanInfo's advanced actions. When call() ends, the executor is shut
 * down, discovery is stopped and the callback is unregistered.
 */
package ai.milera.sdk.discovery.discoveryhub.task

import ai.milera.sdk.api.BatchDiscoveryRequest
import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.UPnpRequest
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.discoveryhub.UPnPDeviceCallback
import ai.milera.sdk.discovery.discoveryhub.UpnpDiscovery
import ai.milera.sdk.discovery.discoveryhub.WanInfo
import ai.milera.sdk.discovery.utils.SDKGlobal
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.provider.WixiProviders
import ai.milera.sdk.wixicore.WixiDiscovery
import ai.milera.sdk.wixicore.WixiNetworkTransport

import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class UpnpTask(
    private val apiConsumer: WixiApiConsumer,
    private val discoveryCallback: WixiDiscovery.DiscoveryCallback,
    private val networkTransport: WixiNetworkTransport,
    private val executorService: ExecutorService = WixiProviders.provideThreadPool()
) : UPnPDeviceCallback, DiscoveryTask {
    /**
     * Only cancel() counts this down here, so otherwise call() waits out its full timeout.
     */
    private val countDownLatch = CountDownLatch(1)
    private var deviceCount = 0
    private val presentationUrls: MutableSet<String> = Collections.synchronizedSet(hashSetOf<String>())
    /**
     * Built on first use inside call(). When the transport offers no binary client, a default
     * OkHttpClient is used.
     */
    private val upnpDiscovery: UpnpDiscovery by lazy { UpnpDiscovery(getOkHttpClient(networkTransport)) }
    /**
     * Holds the last raw data seen for each presentation URL, read and written only inside
     * synchronized(this).
     */
    private val discoveredDevices = HashMap<String /*Url*/, String /*Data*/>()

    override fun cancel() {
        try {
            // shutdownNow also interrupts advanced UPnP work still running on the pool. Exceptions
            // are ignored so that the latch is still released.
            executorService.shutdownNow()
        } catch (ignore: Exception) {
        }
        // release any thread still waiting on the latch
        while (countDownLatch.count > 0) {
            countDownLatch.countDown()
        }
    }

    override fun call(): Boolean {
        SdkLogs.s("Tech_2", "UTask started")
        return try {
            upnpDiscovery.registerUPnPDeviceCallback(this)
            upnpDiscovery.discoverAll()
            // The await result is ignored: a timeout and a release by cancel() both return true,
            // as does an interrupt below. Only other exceptions give false.
            countDownLatch.await(25, TimeUnit.SECONDS)
            true
        } catch (e: InterruptedException) {
            SdkLogs.e("Tech_2", "was interrupted", e)
            true
        } catch (e: Exception) {
            SdkLogs.e("Tech_2", "encountered exception", e)
            false
        } finally {
            SdkLogs.s("Tech_2", "UTask completed")
            // Cancelling first stops the pool and opens the latch. Discovery is then stopped and
            // the callback cleared, so no late reports reach this task.
            this.cancel()
            upnpDiscovery.stopDiscovery()
            upnpDiscovery.registerUPnPDeviceCallback(null)
        }
    }

    override fun onDeviceDiscovered(staticMake: String?, presentUrl: String?, rawData: String?) {
        // Reports without raw data or staticMake are dropped. A null URL skips deduplication and
        // is always posted.
        if (rawData == null ||
            staticMake == null
        ) {
            return
        }

        if (presentUrl != null) {
            synchronized(this) {
                discoveredDevices[presentUrl]?.let {
                    // The same URL with identical data is a repeat and is skipped. Different data
                    // for that URL replaces the entry and is posted again.
                    if (it == rawData) {
                        SdkLogs.s(
                            "Tech_2",
                            "UTask onDeviceDiscovered: Ignoring duplicated data: ip=$staticMake urlHash=${presentUrl.hashCode()} dataHash=${rawData.hashCode()}"
                        )
                        return
                    }
                }
                discoveredDevices[presentUrl] = rawData
            }
        }

        SdkLogs.s(
            "Tech_2",
            "UTask onDeviceDiscovered: ip=$staticMake urlHash=${presentUrl?.hashCode() ?: 0} dataHash=${rawData.hashCode()}"
        )
        deviceCount++
        val discoveryRequest = BatchDiscoveryRequest(
            tech2List = listOf(UPnpRequest(staticMake, rawData)),
            requestClass = DiscoveryRequestClass.UPNP
        )
        apiConsumer.batch(
            discoveryRequest
        )
    }

    override fun onIGDDiscovered(
        staticMake: String?,
        presentUrl: String?,
        make: String?,
        model: String?
    ) {
        // All four values are required. The advanced work runs on the executor, not on the calling
        // thread.
        if (staticMake == null ||
            presentUrl == null ||
            make == null ||
            model == null
        ) {
            return
        }
        executorService.submit(Runnable {
            runAdvancedUpnp(staticMake, presentUrl, make, model)
        })
    }

    override fun getDiscoveryClass(): List<DiscoveryRequestClass> = listOf(DiscoveryRequestClass.UPNP)

    override fun toString(): String {
        return "UTask: latchCount=${this.countDownLatch.count}; deviceCount=${deviceCount}"
    }

    private fun getOkHttpClient(networkTransport: WixiNetworkTransport): OkHttpClient {
        return networkTransport.getBinaryOkHttpClient() ?: OkHttpClient()
    }

    private fun runAdvancedUpnp(staticMake: String, presentUrl: String, make: String, model: String) {
        // Advanced actions run once per presentation URL in this task. For example, a second IGD
        // report for the same URL returns here.
        if (this.presentationUrls.contains(presentUrl)) {
            return
        }
        this.presentationUrls.add(presentUrl)

        SdkLogs.s(
            "Tech_2", "UTask IGD discovered; running advanced for: $staticMake $make $model urlHash=${presentUrl.hashCode()}"
        )
        val wanInfo = WanInfo(staticMake, make, model, apiConsumer, discoveryCallback)
        // Gateway details go into process-wide SDKGlobal fields before the advanced actions start.
        SDKGlobal.IGD_FOUND = true
        SDKGlobal.GATEWAY_MAKE_FROM_IGD = make
        SDKGlobal.GATEWAY_MODEL_FROM_IGD = model
        SDKGlobal.GATEWAY_IP_FROM_IGD = staticMake
        wanInfo.performAdvancedUpnpActions(presentUrl)
    }
}
