/*
 * Runs a timed upload and download speed test on a single worker thread and posts the result as a
 * NETWORKSPEED batch. check() creates the executor, an error log file and a MeasurementKit,
 * submits a NetworkTestCallable whose callback posts results through postData, and blocks for up
 * to twice the test timeout. The test is stopped in every case, and then the executor is shut
 * down. cancelTask can end the run early from another thread through the shared executorService
 * field.
 */
package ai.milera.sdk.discovery.healthhub

import ai.milera.sdk.api.BatchDiscoveryRequest
import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.NetworkSpeedRequest
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.provider.WixiProviders
import ai.milera.sdk.utils.MeasurementKit
import ai.milera.sdk.wixicore.WixiErrorCode
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context

import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
* Checks network upload and download speed
 */
internal class NetworkSpeedCheck(
    context: Context,
    private val apiConsumer: WixiApiConsumer,
    networkTransport: WixiNetworkTransport,
    private val asn: String,
    private val cc: String,
    healthCheckListener: HealthCheckListener,
    private val networkSpeedCheckListener: NetworkSpeedCheckListener?,
    private val healthId: String
) : HealthCheck<BatchDiscoveryRequest>(context, networkTransport, healthCheckListener) {


    override val description = "Health_Tech_1"
    /**
     * Non-null only while check() runs; cancelTask uses it to stop the worker.
     */
    private var executorService: ExecutorService? = null

    @Throws(IOException::class)
    override fun check() {
        executorService = WixiProviders.provideSingleThreadPool()

        executorService?.let {
            // One file per healthId in the cache dir; createNewFile leaves an existing file as it
            // is.
            val errorLogFile = File(context.cacheDir, "${healthId}_mkit_error_log")
            errorLogFile.createNewFile()
            val mkit = MeasurementKit(context, errorLogFile)
            SdkLogs.s(description, "started")

            var networkSpeedRequest: NetworkSpeedRequest? = null

            try {
                // The test gets 60 000 ms, and the wait below allows 120 000 ms before it throws
                // TimeoutException.
                val future = it.submit(
                    NetworkTestCallable(
                        mkit,
                        asn,
                        cc,
                        timeoutSeconds * 1000,
                        { speed: NetworkSpeedRequest ->
                            postData(
                                BatchDiscoveryRequest(
                                    healthTech1List = listOf(speed),
                                    requestClass = DiscoveryRequestClass.NETWORKSPEED
                                )
                            )
                        },
                        ::log,
                        networkSpeedCheckListener
                    )
                )
                val state = future.get(
                    timeoutSeconds * 2 * 1000,
                    TimeUnit.MILLISECONDS
                )
                // A null result is logged as timed out and later reported as unfinished.
                networkSpeedRequest = state as NetworkSpeedRequest?
                SdkLogs.i(description, state?.toString() ?: "timed out")
            } catch (error: IllegalArgumentException) {
                // An IllegalArgumentException from the test is logged as both a download and an
                // upload throughput failure.
                val code = WixiErrorCode.DownloadThroughputFailure
                SdkLogs.s(
                    description,
                    "[${code.code}] ${code.type}: ${code.description}"
                )

                val code2 = WixiErrorCode.UploadThroughputFailure
                SdkLogs.s(
                    description,
                    "[${code2.code}] ${code2.type}: ${code2.description}"
                )
            } catch (error: InterruptedException) {
                SdkLogs.e(description, "was interrupted", error)
            } catch (error: TimeoutException) {
                SdkLogs.e(description, "timed out", error)
            } catch (error: Exception) {
                SdkLogs.e(description, "encountered exception", error)
            } finally {
                // Runs after every outcome, including a timeout, so the measurement is stopped.
                mkit.stopTest()
            }

            if (networkSpeedRequest == null) {
                SdkLogs.s(description, "completed with unfinished job(s)")
            } else {
                SdkLogs.s(description, "completed successfully")
            }

            // Shutting down an executor that cancelTask already shut down has no effect.
            it.shutdown()
            executorService = null
        }

        return
    }

    override fun postData(data: BatchDiscoveryRequest) {
        apiConsumer.batch(data)
        publishUpdate("Posted NetworkSpeed")
    }


    fun cancelTask() {
        executorService?.let {
            // shutdownNow interrupts the running test and returns the queued tasks that never
            // started, whose count is logged.
            val remaining = it.shutdownNow()
            SdkLogs.i(description, "cancelled with remaining tasks:${remaining.size}")
            executorService = null
        }
    }

    companion object {
        /**
         * Base timeout; check() passes it to the test in milliseconds and waits twice as long for
         * the result.
         */
        const val timeoutSeconds: Long = 60
    }
}
