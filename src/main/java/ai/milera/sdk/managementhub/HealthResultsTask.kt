/*
 * Runs a health fetch off the main thread and reports the outcome through a callback.
 * doInBackground first checks transport and internet reachability, then requests tips and health
 * entries from the API consumer and stores the prepared results in the task's fields. Those fields
 * and cancelOverride are the state shared with onPostExecute, which settles the final status,
 * passes status, health item and tips to the callback, and then cancels the health session. When
 * connectivity is found missing, at the start, after a null API reply or after an exception,
 * NO_WIFI or NO_INTERNET is recorded and cancelOverride is set, so later steps stop early.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.api.Health
import ai.milera.sdk.api.Tip
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.wixicore.WixiHealthCheck
import ai.milera.sdk.wixicore.WixiHealthItem
import ai.milera.sdk.wixicore.WixiNetworkTransport
import ai.milera.sdk.wixicore.WixiTip

import android.content.Context
import android.os.AsyncTask

internal class HealthResultsTask(val apiConsumer: WixiApiConsumer,
                        val networkTransport: WixiNetworkTransport,
                        val healthCallback: WixiHealthCheck.HealthCallback) : AsyncTask<Context, Unit, Context>() {
    private val tag = "HealthResultsTask"

    /**
     * Set by cancelTask or by a connectivity failure; doInBackground checks it to return early,
     * and onPostExecute uses it to tell a finished run from a canceled one.
     */
    private var cancelOverride = false
    private var tipsList: List<WixiTip> = emptyList()
    private var wixiHealthItem: WixiHealthItem = WixiHealthItem()
    /**
     * doInBackground only ever writes NO_WIFI or NO_INTERNET here; onPostExecute decides every
     * other final value.
     */
    private var wixiHealthCheckStatus = WixiHealthCheck.WixiHealthCheckStatus.NOT_INITIALIZED

    /**
     * The flag is set before cancel(true), so the background step still returns at its next check
     * even if the interrupt goes unnoticed.
     */
    fun cancelTask() {
        cancelOverride = true
        cancel(true)
    }

    override fun doInBackground(vararg ctc: Context): Context {
        // Only the first context is read, and it is returned unchanged as the task result.
        val currentContext = ctc[0]
        if (cancelOverride) return currentContext
        var tipItems: List<Tip>? = null
        var healthItems: List<Health>? = null
        var hasTransport = networkTransport.hasTransport()
        // Internet is only probed when a transport exists; without one it counts as unreachable.
        var hasInternet = getHasInternet(hasTransport)

        /*
         * Before fetching any data check for few conditions:
         * => if there is no transport it is definitely NO_WIFI
         * => if transport exists but there is no internet it is definitely NO_INTERNET
         */

        try {
            // If either check fails, the status is recorded and cancelOverride is set, so the
            // check below returns before any API call.
            updateHealthCheckStatusIfApplicable(hasTransport, hasInternet)

            SdkLogs.s(tag, "Waiting for the checks to complete")

            if (cancelOverride) {
                return currentContext
            }

            if (cancelOverride) {
                return currentContext
            }

            tipItems = apiConsumer.getTips()

            // A null reply is treated as a failed fetch and connectivity is re-checked to record
            // why; if both checks pass, no status is set and an enrolled consumer later gets
            // FINISHED with an empty tip list and the default health item.
            if (tipItems == null) {

                hasTransport = networkTransport.hasTransport()
                hasInternet = getHasInternet(hasTransport)

                updateHealthCheckStatusIfApplicable(hasTransport, hasInternet)

                return currentContext
            }

            // Tips are stored before health is requested, so they are still delivered if the
            // health fetch then fails.
            tipsList = WixiItemManager.prepareWixiTips(tipItems, apiConsumer.getHealthId())


            healthItems = apiConsumer.getHealth()

            if (healthItems == null) {

                hasTransport = networkTransport.hasTransport()
                hasInternet = getHasInternet(hasTransport)

                updateHealthCheckStatusIfApplicable(hasTransport, hasInternet)

                return currentContext
            }

            val preparedWixiItem = WixiItemManager.prepareWixiHealth(healthItems)

            // Only the first prepared item is kept; an empty result leaves the default
            // WixiHealthItem.
            if (preparedWixiItem.isNotEmpty()) {
                wixiHealthItem = preparedWixiItem[0]
            }

        } catch (ex: Exception) {
            // Any exception ends the fetch, and connectivity is re-checked so a lost network is
            // reported as NO_WIFI or NO_INTERNET.
            SdkLogs.e(tag, "encountered exception", ex)
            SdkLogs.s(tag, "doInBackground failed do to exception")

            hasTransport = networkTransport.hasTransport()
            hasInternet = getHasInternet(hasTransport)

            updateHealthCheckStatusIfApplicable(hasTransport, hasInternet)
        }
        return currentContext
    }

    private fun getHasInternet(hasTransport: Boolean) = when {
        hasTransport -> {
            networkTransport.isInternetReachable()
        }
        else -> {
            false
        }
    }

    /**
     * No transport takes precedence over no internet: (false, false) gives NO_WIFI, (true, false)
     * gives NO_INTERNET, and (true, true) changes nothing.
     */
    private fun updateHealthCheckStatusIfApplicable(hasTransport: Boolean, hasInternet: Boolean) {

        when {
            !hasTransport -> {
                wixiHealthCheckStatus = WixiHealthCheck.WixiHealthCheckStatus.NO_WIFI
                cancelOverride = true
            }
            !hasInternet -> {
                wixiHealthCheckStatus = WixiHealthCheck.WixiHealthCheckStatus.NO_INTERNET
                cancelOverride = true
            }
        }
    }

    override fun onPostExecute(currentContext: Context?) {
        val noInternet = wixiHealthCheckStatus == WixiHealthCheck.WixiHealthCheckStatus.NO_INTERNET
        val noWifi = wixiHealthCheckStatus == WixiHealthCheck.WixiHealthCheckStatus.NO_WIFI
        // True only when neither AsyncTask cancellation nor the local flag is set.
        val isFinished = !(isCancelled || cancelOverride)

        // The branches are checked in order, so a connectivity status outranks NOT_ENROLLED, and
        // NOT_ENROLLED outranks FINISHED or CANCELED.
        wixiHealthCheckStatus = when {
            noInternet || noWifi ->  wixiHealthCheckStatus //Already populated for cases like NO_WIFI or NO_INTERNET
            !apiConsumer.isEnrolled() -> {
                WixiHealthCheck.WixiHealthCheckStatus.NOT_ENROLLED
            }
            isFinished -> {
                WixiHealthCheck.WixiHealthCheckStatus.FINISHED
            }
            else -> {
                WixiHealthCheck.WixiHealthCheckStatus.CANCELED
            }
        }

        // The tips are copied into a new ArrayList, so the callback gets a list separate from the
        // task's field.
        healthCallback.onFetch(wixiHealthCheckStatus,wixiHealthItem,ArrayList(tipsList))
        SdkLogs.s(tag, "Final WixiHealthCheckStatus $wixiHealthCheckStatus")
        SdkLogs.s(tag, "Final wixiHealthItem $wixiHealthItem")
        SdkLogs.s(tag, "Final wixiTipsList $tipsList")
        // The health session is ended only after the callback has been notified.
        apiConsumer.cancelHealthSession()
    }
}
