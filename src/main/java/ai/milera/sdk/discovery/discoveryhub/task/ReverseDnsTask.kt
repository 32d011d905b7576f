/*
 * Wraps reverse DNS resolution as a task: call asks ReverseDnsManager to resolve. It then waits up
 * to 25 seconds for the status that the manager publishes through onDnsResolution into a one-slot
 * queue. A timeout is logged at error level and still returns true.
 */
package ai.milera.sdk.discovery.discoveryhub.task

import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.discoveryhub.ReverseDnsManager
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class ReverseDnsTask(context: Context,
                     apiConsumer: WixiApiConsumer,
                     networkTransport: WixiNetworkTransport)
    : ReverseDnsManager.PublishUpdate, DiscoveryTask {

    private val resultList = LinkedBlockingQueue<Boolean>(1)
    /**
     * Built after resultList because this object is passed in as the listener, and its callback
     * writes into that queue.
     */
    private val reverseDnsManager = ReverseDnsManager(context, apiConsumer, networkTransport, this)

    /**
     * Publishing method from ipaddress resolution
     */
    override fun onDnsResolution(status: Boolean) {
        // If a status is already waiting, this blocks up to 30 seconds and then drops the new one,
        // since the result of offer is ignored. A status that arrives after call has stopped
        // polling still fills the empty slot.
        resultList.offer(status, 30, TimeUnit.SECONDS)
    }

    override fun getDiscoveryClass(): List<DiscoveryRequestClass> {
        return listOf(DiscoveryRequestClass.REVERSEDNS);
    }

    override fun cancel(){
        reverseDnsManager.cancel()
    }

    override fun toString(): String {
        return "Tech_9: size=${resultList.size}"
    }

    override fun call(): Boolean {
        SdkLogs.s("Tech_9", "started")
        try{
            reverseDnsManager.resolve()
            val status: Boolean? = resultList.poll(25, TimeUnit.SECONDS)
            if(status == null) {
                SdkLogs.e("Tech_9", "completed with unfinished job(s)")
            } else {
                SdkLogs.s("Tech_9", "completed successfully")
            }
        } catch(e: InterruptedException){
            SdkLogs.e("Tech_9", "was interrupted", e)
            SdkLogs.e("Tech_9", "completed with unfinished job(s)")
        } catch (e: Exception){
            SdkLogs.e("Tech_9", "encountered exception", e)
            SdkLogs.e("Tech_9", "completed with unfinished job(s)")
            return false
        } catch (e: Throwable){
            SdkLogs.e("Tech_9", "completed with unfinished job(s)")
            throw e
        }
        return true
    }



}
