package ai.milera.sdk.discovery.discoveryhub

import ai.milera.sdk.api.BatchDiscoveryRequest
import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.WanInfoRequest
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.utils.SDKGlobal
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.gi.model.upnp.UpnpCallBack
import ai.milera.sdk.gi.model.upnp.UpnpCallBackResponse
import ai.milera.sdk.gi.upnp.UPNPBuilder
import ai.milera.sdk.managementhub.WixiItemManager
import ai.milera.sdk.wixicore.WixiDiscovery

import org.json.JSONArray

/**
 * Interrogates an Internet Gateway Device over UPnP (every Get action of its services), puts the
 * answers on the gateway as its broadband health, reports the gateways, and posts the answers
 * with the raw service descriptions as a tech8 batch.
 */
class WanInfo(
    private val ip: String,
    private val make: String,
    private val model: String,
    private val apiConsumer: WixiApiConsumer,
    private val discoveryCallback: WixiDiscovery.DiscoveryCallback
) {
    @Volatile
    private var data: String = "[]"

    fun performAdvancedUpnpActions(url: String) {
        UPNPBuilder.getInstance().run(url, object : UpnpCallBack {
            override fun onSuccess(response: UpnpCallBackResponse?) {
                if (response == null) {
                    SdkLogs.s(TAG, "no UPnP answers from $ip")
                    return
                }
                data = JSONArray(response.response).toString()
                val broadbandHealth = LinkedHashMap<String, String>()
                for (answer in response.response) {
                    val values = answer.optJSONObject("response") ?: continue
                    for (key in values.keys()) {
                        broadbandHealth[key] = values.optString(key)
                    }
                }
                val gateways = WixiItemManager.updateWixiGateways(SDKGlobal.getFromGatewayIpMap("http://$ip"), broadbandHealth)
                discoveryCallback.onGatewayDiscovery(gateways)
            }

            override fun onFetchAllRawXmlFiles(rawXmlFiles: List<String>) {
                val request = WanInfoRequest(ip, make, model, data, rawXmlFiles.joinToString("\n"))
                apiConsumer.batch(BatchDiscoveryRequest(tech8List = listOf(request), requestClass = DiscoveryRequestClass.WANINFO))
            }
        })
    }

    companion object {
        private const val TAG = "Tech_8"
    }
}
