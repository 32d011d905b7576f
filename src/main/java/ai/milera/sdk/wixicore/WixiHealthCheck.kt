/*
 * Groups the callback interfaces and status enum for a health check. HealthCallback.onFetch
 * reports a status with an optional item and tips.
 */
package ai.milera.sdk.wixicore

class WixiHealthCheck {
    interface WixiVenueIdCallback {
        fun onFetchVenueId(venueId: WixiVenueId)
    }

    interface HealthCallback {
        fun onFetch(status: WixiHealthCheckStatus ,info: WixiHealthItem? = null, tipArray: ArrayList<WixiTip>?= null)
    }

    enum class WixiHealthCheckStatus {
        NOT_INITIALIZED,
        RUNNING,
        FINISHED,
        CANCELED,
        NO_WIFI,
        NO_INTERNET,
        NOT_ENROLLED,
        NO_SCOPE;

        fun isTerminalState(): Boolean {
            return terminalStates.contains(this)
        }

        companion object {
            /**
             * Only NOT_INITIALIZED and RUNNING are non-terminal: RUNNING.isTerminalState() is
             * false, and NO_SCOPE.isTerminalState() is true.
             */
            private val terminalStates = setOf(FINISHED, CANCELED, NO_WIFI, NO_INTERNET, NOT_ENROLLED, NO_SCOPE)
        }
    }

}
