package ai.milera.sdk.wixicore

class WixiDiscovery {

   interface DiscoveryCallback {
        /**
         * This callback is called when a new status of discovery is available. It can be used for
         * changing UI's state etc.
         */
        fun onDiscoveryStatusChange(status: WixiDiscoveryStatus)

        /**
         * [WixiDiscovery] run can result in new gateways being discovered or updated.
         * This function is called with the discovered gateways.
         */

        fun onGatewayDiscovery(gateways : ArrayList<WixiGateway>?)

        /**
         * [WixiDiscovery] run can result in new devices being discovered or updated.
         * This function is called with the discovered devices.
         */
        fun onDeviceDiscovery(devices: ArrayList<WixiDevice>?)

        /**
         * This function is called with the tips fetched for the user.
         */
        fun onTipFetchCompletion(tips: ArrayList<WixiTip>?)

    }


    /**
     * State machine implementation for [WixiDiscovery] module.
     */
    enum class WixiDiscoveryStatus {
        NOT_INITIALIZED,
        RUNNING,
        FINISHED,
        CANCELED,
        NO_WIFI,
        NO_INTERNET,
        NOT_ENROLLED,
        NO_SCOPE;

        /**
         * NOT_INITIALIZED and RUNNING are the only non-terminal states. Every other value means
         * the run is over.
         */
        fun isTerminalState(): Boolean {
            return terminalStates.contains(this)
        }


        companion object {
            private val terminalStates = setOf(FINISHED, CANCELED, NO_WIFI, NO_INTERNET, NOT_ENROLLED, NO_SCOPE)
        }
    }

}
