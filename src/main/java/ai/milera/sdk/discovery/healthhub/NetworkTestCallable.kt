/*
 * Runs one MeasurementKit download and upload test as a Callable and hands back its result. call
 * starts the test with this object as the listener, then blocks on a one-slot queue that
 * onMeasurement fills. A result seen within timeoutInMillis is published and returned. Start, log
 * and progress callbacks are only logged, and onPerformanceUpdate forwards live samples to the
 * optional NetworkSpeedCheckListener. Each measurement is checked for download and upload
 * failures, which are written to the SDK log before it is queued.
 */
package ai.milera.sdk.discovery.healthhub

import ai.milera.sdk.api.NetworkSpeedRequest
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.utils.MeasurementKit
import ai.milera.sdk.wixicore.SpeedTestType
import ai.milera.sdk.wixicore.WixiErrorCode
import ai.milera.sdk.wixicore.WixiSpeedTest
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import org.json.JSONObject

internal class NetworkTestCallable constructor(
    private val measurementKit: MeasurementKit,
    private val asn: String,
    private val cc: String,
    private val timeoutInMillis: Long,
    private val publishSpeed: (NetworkSpeedRequest) -> Unit,
    private val log: (String)->Unit,
    private val networkSpeedCheckListener: NetworkSpeedCheckListener?
) : MeasurementKit.Listener, Callable<NetworkSpeedRequest> {
    /**
     * Capacity one: it carries a single measurement from the listener callback to the thread
     * blocked in call.
     */
    private val queue: LinkedBlockingDeque<NetworkSpeedRequest> = LinkedBlockingDeque(1)

    override fun call(): NetworkSpeedRequest {
        // The test must be started before polling, or the wait would always run to the full
        // timeout.
        obtainAndPostSpeedData()

        // Blocks for up to timeoutInMillis; null means no measurement arrived in that window.
        var result:NetworkSpeedRequest? = queue.poll(timeoutInMillis, TimeUnit.MILLISECONDS)

        if(result != null){
            publishSpeed(result)
            return result
        }else{
            log("timed out waiting for results")
            // A last non-blocking look. A result taken here is returned but, unlike the branch
            // above, not passed to publishSpeed.
            result = queue.pollFirst()
            if(result != null){
                return result
            }else{
                // Surfaces through the Future wrapping this Callable when no measurement ever
                // arrived.
                throw IllegalArgumentException("did not receive results from MK")
            }
        }

    }

    private fun obtainAndPostSpeedData() {
        log("Obtaining DOWNLOAD and UPLOAD data...")
        measurementKit.startTest(asn, cc, this)


    }

    override fun onStart() {
        log("onStart: MeasurementKit DOWNLOAD and UPLOAD test started...")
    }

    override fun onLog(message: String) {
        log("onLog: message=$message")
    }

    override fun onProgress(percentage: Double, message: String) {
        log("onProgress: percentage=$percentage; message=$message")
    }


    /**
     * Passes l second and dataCountBytes third to WixiSpeedTest; with no listener the sample is
     * dropped.
     */
    override fun onPerformanceUpdate(speedTestType: SpeedTestType, dataCountBytes: Double, l: Double, i: Int) {
        networkSpeedCheckListener?.onUpdate(
            WixiSpeedTest(speedTestType ,l ,dataCountBytes , i)
        )
    }

    override fun onMeasurement(s: String?, logString: String) {
        log("Obtained DOWNLOAD and UPLOAD data=$s")
        // Validation only logs; the measurement is queued whatever errors it reports.
        logError(validateTestData(s))
        // A null measurement is queued as an empty string together with the MeasurementKit log.
        val speedRequest = NetworkSpeedRequest(networkSpeed = s?:"", log = logString)
        try {
            // Waits up to 30 s for the slot to free; the result of offer is ignored, so if the
            // slot stays full this measurement is dropped.
            queue.offer(speedRequest, 30, TimeUnit.SECONDS)

        }catch (exception: InterruptedException){
            SdkLogs.e("Health_Tech_1", "was interrupted", exception)
        }catch (exception: Exception){
            SdkLogs.e("Health_Tech_1", "encountered exception", exception)
        }

    }

    override fun onComplete() {
        log("onComplete")
    }

    /**
     * Keeps only codes that appear in downloadAndUploadFailure, in that set's order, and writes
     * one line per code.
     */
    private fun logError(testErrors: Set<WixiErrorCode>){

        val appErrors = mutableListOf<WixiErrorCode>()

        downloadAndUploadFailure.forEach {
            if(testErrors.contains(it)){
                appErrors.add(it)
            }
        }

        appErrors.forEach {
            SdkLogs.s("Health_Tech_1", "[${it.code}] ${it.type}: ${it.description}" )
        }
    }

    /**
     * Validates if client is able to successfully download and upload data.
     *
     * Returns a Set containing any Wixi app-specific error. The Wixi app-specific error includes
     * Wixi error code, error type, and error description.
     *
     * The Wixi error is considered optional, so this set can be empty. Missing, empty or
     * unparsable test data yields both the download and the upload failure.
     *
     */
    private fun validateTestData(testContent: String?): Set<WixiErrorCode>{
        if(testContent.isNullOrEmpty()) {
            return downloadAndUploadFailure
        }
        try {
            val json = JSONObject(testContent)
            val testKeys = json.optJSONObject("test_keys") ?: return downloadAndUploadFailure
            val phaseResult = testKeys.optJSONObject("phase_result")  ?: return downloadAndUploadFailure
            var errors : HashSet<WixiErrorCode>? = null
            // optString returns an empty string for a missing key, so an absent phase counts as
            // success. Example: {"download":"","upload":"timeout"} yields only
            // UploadThroughputFailure.
            if (phaseResult.optString("download") == null ||
                phaseResult.optString("download").isNotEmpty()) { // a non-empty value reports a failure
                errors = HashSet<WixiErrorCode>().apply {
                    add(WixiErrorCode.DownloadThroughputFailure)
                }
            }

            if (phaseResult.optString("upload") == null ||
                phaseResult.optString("upload").isNotEmpty()) { // a non-empty value reports a failure

                if(errors == null){
                    errors = HashSet()
                }
                errors.add(WixiErrorCode.UploadThroughputFailure)
            }

            // Neither phase failed, so an empty set is returned.
            if(errors == null){
                return emptySet()
            }

            return errors
        }catch (exception: Exception){
        }

        return downloadAndUploadFailure // default cannot operate
    }

    companion object {

        /**
         * Returned whenever the test data cannot be read at all.
         */
        val downloadAndUploadFailure = setOf(
            WixiErrorCode.DownloadThroughputFailure, WixiErrorCode.UploadThroughputFailure
        )
    }

}
