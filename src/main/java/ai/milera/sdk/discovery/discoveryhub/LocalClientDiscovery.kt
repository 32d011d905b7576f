package ai.milera.sdk.discovery.discoveryhub

import ai.milera.sdk.api.BatchDiscoveryRequest
import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.LocalClientRequest
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build

import org.json.JSONObject

/**
 * Describes this device (system, model, Wi-Fi connection, local address and the host app's
 * properties) and posts it as a tech6 batch.
 */
class LocalClientDiscovery(
    private val apiConsumer: WixiApiConsumer,
    private val networkTransport: WixiNetworkTransport,
    private val publishUpdate: PublishUpdate
) {
    interface PublishUpdate {
        fun onCompleteLocalClientDiscovery(status: Boolean)
    }

    @Volatile
    private var canceled = false

    fun performLocalClientDiscovery(context: Context) {
        var status = false
        try {
            @Suppress("DEPRECATION")
            val wifiInfo = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.connectionInfo
            val localIp = networkTransport.getLocalIpAddress().orEmpty()
            val clientInfo = JSONObject()
                .put("sdkInt", Build.VERSION.SDK_INT)
                .put("device", Build.DEVICE)
                .put("brand", Build.BRAND)
                .put("packageName", context.packageName)
            val appProperties = context.applicationContext
                .getSharedPreferences("app_properties_prefs", Context.MODE_PRIVATE)
                .getString("appProps", null)
            val request = LocalClientRequest(
                name = Build.DEVICE,
                ip = localIp,
                osVersion = Build.VERSION.RELEASE.orEmpty(),
                operatingSystem = "Android",
                ssid = wifiInfo?.ssid?.trim('"').orEmpty(),
                signalStrength = wifiInfo?.rssi?.toString().orEmpty(),
                bssid = wifiInfo?.bssid.orEmpty(),
                make = Build.MANUFACTURER.orEmpty(),
                model = Build.MODEL.orEmpty(),
                clientInfo = clientInfo.toString(),
                localIp = localIp,
                appProperties = appProperties
            )
            if (!canceled) {
                apiConsumer.batch(BatchDiscoveryRequest(tech6List = listOf(request), requestClass = DiscoveryRequestClass.LOCALCLIENT))
                status = true
            }
        } catch (e: Exception) {
            SdkLogs.e(TAG, "encountered exception", e)
        } finally {
            publishUpdate.onCompleteLocalClientDiscovery(status)
        }
    }

    fun cancelLocalClient() {
        canceled = true
    }

    companion object {
        private const val TAG = "Tech_6"
    }
}
