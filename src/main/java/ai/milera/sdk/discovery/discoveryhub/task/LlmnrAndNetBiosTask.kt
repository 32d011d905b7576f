/*
 * Runs LLMNR and NetBIOS discovery together as one task and waits until both report back. call
 * starts LlmnrAndNetBiosDiscovery on a single-thread pool owned by this object and passes itself
 * as the listener. It then blocks on a two-count latch, which each completion callback lowers by
 * one. The wait ends when both have reported, after 25 seconds, or when cancel drains the latch,
 * and the pool is shut down in every case.
 */
package ai.milera.sdk.discovery.discoveryhub.task

import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.discoveryhub.LlmnrAndNetBiosDiscovery
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.provider.WixiProviders
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Counts down to 0 once both LLMNR and NetBIOS discovery report completion.
 */
class LlmnrAndNetBiosTask(private val context: Context,
                          private val apiConsumer: WixiApiConsumer,
                          private val networkTransport: WixiNetworkTransport)
    : LlmnrAndNetBiosDiscovery.PublishUpdate, DiscoveryTask {

    /**
     * Holds one count per discovery kind: LLMNR reporting takes it from 2 to 1, and NetBIOS then
     * takes it from 1 to 0, which releases await. A latch cannot be reset, so an instance serves
     * only one call.
     */
    private val countDownLatch = CountDownLatch(2)
    private val executorService = WixiProviders.provideSingleThreadPool()

    override fun onCompleteLlmnrDiscovery(status: Boolean) {
        if (countDownLatch.count > 0) {
            countDownLatch.countDown()
        }
    }

    override fun onCompleteNetBiosDiscovery(status: Boolean) {
        if (countDownLatch.count > 0) {
            countDownLatch.countDown()
        }
    }

    override fun getDiscoveryClass(): List<DiscoveryRequestClass> {
        return listOf(DiscoveryRequestClass.LLMNRINFO, DiscoveryRequestClass.NETBIOSINFO)
    }

    override fun cancel() {
        try {
            executorService.shutdownNow()
        } catch (exception: Exception) {
            // Ignore
        }

        // Drains the remaining counts so that a thread blocked in call returns at once instead of
        // waiting out the 25-second timeout.
        while (countDownLatch.count > 0) {
            countDownLatch.countDown()
        }
    }

    override fun call(): Boolean {
        SdkLogs.s("Tech_5", "started")
        SdkLogs.s("Tech_4", "started")
        try {
            LlmnrAndNetBiosDiscovery(context, apiConsumer, networkTransport, this, executorService).discoverLlmnrAndNetBios()
            // The boolean returned by await is not used; the finally block reads the latch count
            // instead to tell full completion from a timeout. An interrupt is only logged and the
            // method still returns true, while any other exception returns false.
            countDownLatch.await(25, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            SdkLogs.e("Tech_5", "was interrupted", e)
            SdkLogs.e("Tech_4", "was interrupted", e)
        } catch (e: Exception) {
            SdkLogs.e("Tech_5", "encountered exception", e)
            SdkLogs.e("Tech_4", "encountered exception", e)
            return false
        } finally {
            try {
                executorService.shutdownNow()
            } catch (exception: Exception) {
                // Ignore
            }

            if (countDownLatch.count == 0L) {
                SdkLogs.s("Tech_5", "completed successfully")
                SdkLogs.s("Tech_4", "completed successfully")
            } else {
                SdkLogs.s("Tech_5", "completed with unfinished job(s)")
                SdkLogs.s("Tech_4", "completed with unfinished job(s)")
            }
        }

        return true
    }

    override fun toString(): String {
        return "Tech_5: count=${countDownLatch.count}"
    }

}
