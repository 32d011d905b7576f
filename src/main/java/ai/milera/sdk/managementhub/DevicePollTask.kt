/*
 * When called, fetches devices and then tips from the API consumer and prepares each through
 * WixiItemManager. A null response from either call becomes an empty list instead of failing.
 */
package ai.milera.sdk.managementhub

import ai.milera.sdk.api.WixiApiConsumer

import java.util.concurrent.Callable

class DevicePollTask(val apiConsumer: WixiApiConsumer) : Callable<DevicePollResult> {
    override fun call(): DevicePollResult {
        return DevicePollResult(
            this.apiConsumer.getDevices()?.let { WixiItemManager.prepareWixiDevices(it) }
                ?: listOf(),
            this.apiConsumer.getTips()
                ?.let { WixiItemManager.prepareWixiTips(it, this.apiConsumer.healthId) }
                ?: listOf()

        )
    }
}
