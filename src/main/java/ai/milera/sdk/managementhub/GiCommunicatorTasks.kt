/*
 * Asks GatewayInteraction to classify the gateway and reports the outcome as a list of WixiGateway
 * items through a discovery callback, posted on the main thread. A success marks the gateway
 * supported and caches its make and model. An error uses the response's own support flag, or
 * unsupported when there is no response, and an invalid-input exception at init also reports
 * unsupported. A timer posted for 18 seconds reports unsupported if none of those paths has fired.
 * The make and model fields persist across calls on the same instance, so a later report may carry
 * values from an earlier classification.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.gi.GatewayInteraction
import ai.milera.sdk.gi.exceptions.GIInvalidInputException
import ai.milera.sdk.gi.model.response.classify.WixiClassifyResponse
import ai.milera.sdk.gi.model.response.classify.WixiClassifyResponseCallback
import ai.milera.sdk.gi.utils.GILocalStorage
import ai.milera.sdk.wixicore.WixiDiscovery
import ai.milera.sdk.wixicore.WixiGateway

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

class GiCommunicatorTasks {

    /**
     * Written only when a classification response arrives, so the null-response, exception and
     * timeout paths reuse whatever values are already held.
     */
    private var gatewayMake : String? = null
    private var gatewayModel : String? = null
    val apiConsumer : WixiApiConsumer

    /**
     * Created on first use and bound to the main looper, so every dispatched runnable runs on the
     * UI thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    constructor(apiConsumer: WixiApiConsumer){
        this.apiConsumer = apiConsumer
    }

    fun checkIfSupportedGateway(context: Context, gatewaySupportedCallback: WixiDiscovery.DiscoveryCallback){
        // Set by the callback before it reports; the delayed timeout check claims it atomically,
        // so the timeout never reports after an answer. An answer after the timeout still reports.
        val isCallbackReceived = AtomicBoolean(false)
        try {
            GatewayInteraction.getInstance().init(context, apiConsumer, object: WixiClassifyResponseCallback{
                override fun onSuccess(wixiConfigResponse: WixiClassifyResponse) {
                    isCallbackReceived.set(true)

                    gatewayMake = wixiConfigResponse.make
                    gatewayModel = wixiConfigResponse.model
                    // Only the success path writes make and model into the global cache, so other
                    // code can read them later.
                    GILocalStorage.GIGlobalKeyValueCache.put("gatewayMake", gatewayMake)
                    GILocalStorage.GIGlobalKeyValueCache.put("gatewayModel", gatewayModel)
                    val wixiGateways: List<WixiGateway> = WixiItemManager.prepareWixiGateways(apiConsumer, true, gatewayMake?.toString(), gatewayModel?.toString())
                    // The list is copied into a new ArrayList before it is handed to the callback.
                    dispatchOnUiThread(Runnable { gatewaySupportedCallback.onGatewayDiscovery(ArrayList(wixiGateways)) })
                    SdkLogs.i("GiCommunicatorTasks", "GICommunicator Task On Success: $gatewayMake, $gatewayModel")
                }

                override fun onError(response: WixiClassifyResponse?) {
                    isCallbackReceived.set(true)
                    if(response != null) {
                        gatewayMake = response.make
                        gatewayModel = response.model
                        // The error response still carries a support flag, and that flag decides
                        // the gateway list rather than forcing unsupported.
                        val supportedGateway = response.isSupported
                        val wixiGateways: List<WixiGateway> = WixiItemManager.prepareWixiGateways(apiConsumer, supportedGateway, gatewayMake?.toString(), gatewayModel?.toString())
                        dispatchOnUiThread(Runnable { gatewaySupportedCallback.onGatewayDiscovery(ArrayList(wixiGateways)) })
                    }
                    else {
                        val wixiGateways: List<WixiGateway> = WixiItemManager.prepareWixiGateways(apiConsumer, false, gatewayMake?.toString(), gatewayModel?.toString())
                        dispatchOnUiThread(Runnable { gatewaySupportedCallback.onGatewayDiscovery(ArrayList(wixiGateways)) })
                    }
                }
            })
        } catch (e : GIInvalidInputException) {
            // Marked as received so that the timeout, posted after this catch, finds the flag set
            // and stays silent.
            isCallbackReceived.set(true)
            SdkLogs.e("GiCommunicatorTasks", "encountered exception", e)
            val wixiGateways: List<WixiGateway> = WixiItemManager.prepareWixiGateways(apiConsumer, false, gatewayMake?.toString(), gatewayModel?.toString())
            dispatchOnUiThread(Runnable { gatewaySupportedCallback.onGatewayDiscovery(ArrayList(wixiGateways)) })
        }
        // Report the gateway as unsupported if no classification answer arrived in time
        dispatchOnUiThreadWithDelay (Runnable{
            if(isCallbackReceived.compareAndSet(false, true)) {
                val wixiGateways: List<WixiGateway> = WixiItemManager.prepareWixiGateways(apiConsumer, false, gatewayMake?.toString(), gatewayModel?.toString())
                dispatchOnUiThread(Runnable { gatewaySupportedCallback.onGatewayDiscovery(ArrayList(wixiGateways)) })
            }
        }, 18000L)
    }

    /**
     * Posts without waiting, so the runnable runs later in the main queue's order, not inside the
     * classification callback.
     */
    private fun dispatchOnUiThread(runnable:Runnable) {

        handler.post (runnable)
    }

    /**
     * Nothing in this class removes the delayed runnable, so it always runs and relies on the flag
     * to skip reporting.
     */
    private fun dispatchOnUiThreadWithDelay(runnable: Runnable, delayMillis: Long) {

        handler.postDelayed(runnable, delayMillis)
    }
}
