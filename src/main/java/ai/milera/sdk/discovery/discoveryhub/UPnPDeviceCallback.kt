package ai.milera.sdk.discovery.discoveryhub

/**
 * Receives what a UPnP search finds: each device's description, and each Internet Gateway Device
 * with its make and model. The first argument is the device's IP address.
 */
interface UPnPDeviceCallback {
    fun onDeviceDiscovered(staticMake: String?, presentUrl: String?, rawData: String?)

    fun onIGDDiscovered(staticMake: String?, presentUrl: String?, make: String?, model: String?)
}
