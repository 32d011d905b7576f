/*
 * Wraps local client discovery as a task that waits for one completion result. call starts
 * LocalClientDiscovery, which reports back through onCompleteLocalClientDiscovery. The status
 * crosses threads through a one-slot queue, which call polls for up to 25 seconds.
 */
package ai.milera.sdk.discovery.discoveryhub.task

import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.discoveryhub.LocalClientDiscovery
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class LocalClientTask(private val context: Context,
                      apiConsumer: WixiApiConsumer,
                      networkTransport: WixiNetworkTransport): LocalClientDiscovery.PublishUpdate, DiscoveryTask {

    /**
     * Declared before localClientDiscovery, which receives this at construction, so the queue
     * already exists when that object holds its reference.
     */
    private val resultList = LinkedBlockingQueue<Boolean>(1)

    private val localClientDiscovery: LocalClientDiscovery =
        LocalClientDiscovery(apiConsumer, networkTransport, this);

    override fun getDiscoveryClass(): List<DiscoveryRequestClass> {
        return listOf(DiscoveryRequestClass.LOCALCLIENT)
    }

    override fun cancel() {
        localClientDiscovery.cancelLocalClient()
    }

    override fun toString(): String {
        return "Tech_6: size=${resultList.size}"
    }

    override fun call(): Boolean {
        SdkLogs.s("Tech_6", "started")
        try {
            localClientDiscovery.performLocalClientDiscovery(context)
            // Only whether a value arrived matters here; its true or false status is never read,
            // and a timeout still returns true.
            if (resultList.poll(25, TimeUnit.SECONDS) == null) {
                SdkLogs.s("Tech_6", "completed with unfinished job(s)")
            } else {
                SdkLogs.s("Tech_6", "completed successfully")
            }
        } catch (e: InterruptedException) {
            SdkLogs.e("Tech_6", "was interrupted", e)
            SdkLogs.s("Tech_6", "completed with unfinished job(s)")
        } catch (e: Exception) {
            SdkLogs.e("Tech_6", "encountered exception", e)
            SdkLogs.s("Tech_6", "completed with unfinished job(s)")
            return false
        } catch (e: Throwable) {
            SdkLogs.s("Tech_6", "completed with unfinished job(s)")
            throw e
        }
        return true
    }

    override fun onCompleteLocalClientDiscovery(status: Boolean) {
        // If the slot is already full, this blocks for up to 30 seconds and then drops the status,
        // because the result of offer is ignored.
        resultList.offer(status, 30, TimeUnit.SECONDS)
    }

}
