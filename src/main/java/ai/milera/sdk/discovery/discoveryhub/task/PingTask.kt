/*
 * Wraps a ping sweep as a task: call starts PingSweep on a pooled executor owned by this object.
 * It then waits up to 25 seconds for the completion status, which arrives through
 * onCompletePingSweep and a one-slot queue. Devices that are found are only counted, and the count
 * appears only in toString. The finally block always calls cancel, which stops the sweep and shuts
 * the pool down, so an instance serves a single call.
 */
package ai.milera.sdk.discovery.discoveryhub.task

import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.discoveryhub.PingSweep
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.provider.WixiProviders
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class PingTask(context: Context, apiConsumer: WixiApiConsumer, networkTransport: WixiNetworkTransport) : PingSweep.PublishUpdate, DiscoveryTask{

    private val executorService: ExecutorService = WixiProviders.provideThreadPool();
    private val pingSweep: PingSweep = PingSweep(context.applicationContext, apiConsumer, networkTransport,
                                                 executorService, this);
    private val resultList = LinkedBlockingQueue<Boolean>(1);
    /**
     * Incremented once per newPingDeviceAvailable call; the device details themselves are not
     * kept.
     */
    private var deviceCount = 0;


    override fun newPingDeviceAvailable(deviceDetails: String) {
        deviceCount += 1;
    }

    override fun onCompletePingSweep(status: Boolean){
        try {
            // Waits up to 30 seconds for the slot to free; a false return means an earlier status
            // was never taken by call.
            if(! resultList.offer(status, 30, TimeUnit.SECONDS)){
                SdkLogs.e("Tech_1", "offer timed out")
            }
        } catch (e: InterruptedException) {
            SdkLogs.e("Tech_1", "offer was interrupted", e)
            SdkLogs.e("Tech_1", "offer timed out")
        } catch(e: Throwable){
            SdkLogs.e("Tech_1", "offer timed out")
            throw e
        }
    }

    override fun getDiscoveryClass(): List<DiscoveryRequestClass> {
        return listOf(DiscoveryRequestClass.PING)
    }

    override fun cancel() {
        pingSweep.cancelPingSweep()
        try {
            executorService.shutdownNow()
        } catch(exception: Exception) {
            // Ignore
        }
    }

    override fun toString(): String {
        return "Tech_1 : ${resultList.size} count:$deviceCount"
    }

    override fun call(): Boolean{
        SdkLogs.s("Tech_1", "started")
        try{
            pingSweep.sweepForDevices()
            if(resultList.poll(25, TimeUnit.SECONDS) == null){
                SdkLogs.s("Tech_1", "completed with unfinished job(s)")
            } else {
                SdkLogs.s("Tech_1", "completed successfully")
            }
        } catch (e: InterruptedException){
            SdkLogs.e("Tech_1", "was interrupted", e)
            SdkLogs.s("Tech_1", "completed with unfinished job(s)")
        } catch(e: Exception) {
            SdkLogs.e("Tech_1", "encountered exception", e)
            SdkLogs.s("Tech_1", "completed with unfinished job(s)")
            return false
        } catch(e: Throwable) {
            SdkLogs.s("Tech_1", "completed with unfinished job(s)")
            throw e
        } finally {
            // Runs after success, timeout and failure alike, so the sweep is cancelled and the
            // pool released even when call exits by exception.
            cancel()
        }
        return true
    }
}
