/*
 * Converts the API's Device, Health and Tip records into the SDK's Wixi models, copying the shared
 * Meta fields into each WixiItem. It also builds or updates WixiGateway records and stores them in
 * the SDKGlobal gateway map, keyed by the router IP read from the GILocalStorage key-value cache.
 * The gateway functions return every gateway in that map, not only the one they were given.
 * Exceptions in the gateway functions are logged and swallowed, so a failure gives back a partly
 * filled gateway or a list with missing entries.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.api.Device
import ai.milera.sdk.api.Health
import ai.milera.sdk.api.Meta
import ai.milera.sdk.api.Tip
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.utils.SDKGlobal
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.gi.model.RouterParameters
import ai.milera.sdk.gi.utils.GILocalStorage
import ai.milera.sdk.wixicore.WixiDevice
import ai.milera.sdk.wixicore.WixiGateway
import ai.milera.sdk.wixicore.WixiGatewayInteraction
import ai.milera.sdk.wixicore.WixiHealthItem
import ai.milera.sdk.wixicore.WixiItem
import ai.milera.sdk.wixicore.WixiTip

/**
 * manager WixiItems
 */
class WixiItemManager {
    companion object {

        /**
         * convert Devices from Wixi core API into a [WixiDevice] from our own models
         * @param allDevices [List] of [Device] to be converted
         * @return [List] of [WixiDevice]
         */
        fun prepareWixiDevices(allDevices: List<Device>): List<WixiDevice> {
            SdkLogs.i("WixiItemManager", "currentDevice size = ${allDevices.size} : all : $allDevices)")
            // Keeps the input order, with one WixiDevice per Device; an empty input gives an empty
            // list.
            return allDevices.map { toWixiDevice(it) }.toList()
        }

        fun prepareWixiHealth(allHealth: List<Health>): List<WixiHealthItem> {
            return allHealth.map { toWixiHealth(it) }.toList()
        }

        fun prepareWixiTips(allTips: List<Tip>, wixiHealthId: String?): List<WixiTip> {
            return allTips.map { toWixiTip(it, wixiHealthId) }.toList()
        }


        /**
         * Convert Each Device
         */
        private fun toWixiDevice(device: Device): WixiDevice {
            return WixiDevice().run {
                setMeta(device.meta)
                deviceId = device.id
                name = device.name
                make = device.make
                model = device.model
                type = device.type
                parentDeviceID = device.parentId
                val params = HashMap<String, String>()
                // String values are kept as they are. A non-empty list whose first element is a
                // String or a Number is stored as its toString, so ["a", "b"] becomes "[a, b]".
                // Any other value, such as a bare number or an empty list, is dropped.
                for ((key, value) in device.params) {
                    when {
                        value is String -> params[key] = value
                        value is List<*>
                            && value.isNotEmpty()
                                && (value[0] is String
                                || value[0] is Number) -> {
                            params[key] = value.toString()
                        }
                    }
                }
                // ipAddress is set only when the "ip" entry survived the filter above; otherwise
                // it keeps the WixiDevice default.
                operatingParameters = params
                params["ip"]?.let {
                    ipAddress = it
                }
                return@run this
            }
        }


        /**
         * Convert Each Tip
         */
        private fun toWixiTip(tip: Tip, wixiHealthId: String?): WixiTip {
            return WixiTip().run {
                setMeta(tip.meta)
                // The same id, possibly null, is put on every tip in the batch.
                this.wixiHealthId = wixiHealthId
                wixiTipId = tip.id
                wixiTipTitle = tip.title
                wixiTipShortDescription = tip.shortDescription
                wixiLongDescription = tip.longDescription
                wixiTipMoreInfo = tip.moreInfo
                iconURL = tip.iconUrl
                actionId = tip.actionId
                return@run this
            }
        }

        /**
         * set WixiItem
         */
        private fun WixiItem.setMeta(meta: Meta): WixiItem {
            // Returns the receiver so calls can be chained; the converters here ignore the return
            // value.
            itemClientId = meta.clientId
            itemGoId = meta.goId
            itemDiscoverId = meta.discoverId
            itemDiscoveryId = meta.discoveryId
            itemCreatedAt = meta.createdAt
            itemCreatedAtFormat = meta.createdAtFormat
            itemCreatedAtTimezone = meta.createdAtTimezone
            return this
        }

        private fun toWixiHealth(health: Health): WixiHealthItem {
            return WixiHealthItem().run {
                setMeta(health.meta)
                healthId = health.id
                healthScore = health.score
                // Each map is a shallow copy, so the health item does not share map objects with
                // the API record.
                siteScores = HashMap(health.siteScores)
                ispParameters = HashMap(health.ispParameters)
                capabilities = HashMap(health.capabilities)
                internetHealth = HashMap(health.internetHealth)
                return@run this
            }
        }

        /**
         * Overwrites the gateway's Wi-Fi fields from the details and its admin credentials from
         * the cache. It returns the same instance, even when an exception stops the update partway
         * through.
         */
        fun updateWixiGateway(wixiGateway: WixiGateway, gatewayDetails: WixiGatewayInteraction.WixiGatewayDetails): WixiGateway{
            try {
                wixiGateway.ssid24g = gatewayDetails.ssid24g
                wixiGateway.passphrase24g = gatewayDetails.passphrase24g
                wixiGateway.ssid5g = gatewayDetails.ssid5g
                wixiGateway.passphrase5g = gatewayDetails.passphrase5g
                wixiGateway.adminName = GILocalStorage.GIGlobalKeyValueCache["admin_name_from_app"]
                wixiGateway.adminPassword = GILocalStorage.GIGlobalKeyValueCache["admin_password_from_app"]
                // The gateway is stored in the shared IP map under the router IP, as
                // prepareWixiGateways stores it, replacing the gateway stored there.
                val ipAddress = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.router_ip.name).toString()
                SDKGlobal.putIntoGatewayIpMap(ipAddress, wixiGateway)
            }catch (e: Exception){
                SdkLogs.e("WixiItemManager", "encountered exception", e)
            }
            return wixiGateway
        }

        fun prepareWixiGateways(apiConsumer: WixiApiConsumer, isSupportedGatewayModel: Boolean,
                                gatewayMake: String?, gatewayModel: String?): ArrayList<WixiGateway> {
            val wixiGateway = WixiGateway()
            var wixiGatewayList = ArrayList<WixiGateway>()
            try {
                wixiGateway.itemClientId = apiConsumer.clientId
                wixiGateway.itemGoId = apiConsumer.goId
                wixiGateway.itemDiscoverId = apiConsumer.discoverId
                wixiGateway.make = gatewayMake
                wixiGateway.model = gatewayModel
                wixiGateway.isSupportedGateway = isSupportedGatewayModel
                // An exception here leaves the remaining fields unset, but the gateway is still
                // stored below.
                try {
                    wixiGateway.adminName = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.admin_name_from_app.name)
                    wixiGateway.adminPassword =
                        GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.admin_password_from_app.name)
                    wixiGateway.ssid24g = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.wifi_24g_ssid.name)
                    wixiGateway.passphrase24g = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.wifi_24g_passphrase.name)
                    wixiGateway.ssid5g = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.wifi_5g_ssid.name)
                    wixiGateway.passphrase5g = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.wifi_5g_passphrase.name)
                    wixiGateway.ipAddress = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.router_ip.name)
                } catch (e: Exception) {
                    SdkLogs.e("WixiItemManager", "encountered exception", e)
                }
                // If the cache has no router IP, toString on null gives "null", and the gateway is
                // stored under that key.
                val ipAddress = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.router_ip.name).toString()
                SDKGlobal.putIntoGatewayIpMap(ipAddress, wixiGateway)
                // Filled again from the map; if an exception is thrown before this point, the
                // empty list created above is returned.
                wixiGatewayList = ArrayList()
                // Collects every gateway in the shared map, including ones stored by earlier calls
                // under other IPs.
                for ((_, value) in SDKGlobal.getGatewayIpMapEntries()) {
                    wixiGatewayList.add(value)
                }
            } catch (e: Exception) {
                SdkLogs.e("WixiItemManager", "encountered exception", e)
            }
            return wixiGatewayList
        }

        /**
         * The lock is the companion object, and only this function takes it; the other gateway
         * functions do not.
         */
        @Synchronized
        fun updateWixiGateways(currentWixiGateway: WixiGateway?, broadbandHealth: Map<String, String>): ArrayList<WixiGateway> {
            SdkLogs.s("WixiItemManager", "updateWixiGateways: broadbandHealth=$broadbandHealth")
            val wixiGatewayList = ArrayList<WixiGateway>()
            try {
                // With a null gateway the map is left unchanged, but the list of existing gateways
                // is still returned.
                currentWixiGateway?.apply { setBroadbandHealth(broadbandHealth) }
                val ipAddress = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.router_ip.name).toString()
                currentWixiGateway?.let { SDKGlobal.putIntoGatewayIpMap(ipAddress, it) }
                for ((_, value) in SDKGlobal.getGatewayIpMapEntries()) {
                    wixiGatewayList.add(value)
                }
            } catch (e: Exception) {
                SdkLogs.e("WixiItemManager", "encountered exception", e)
            }
            return wixiGatewayList
        }

    }
}
