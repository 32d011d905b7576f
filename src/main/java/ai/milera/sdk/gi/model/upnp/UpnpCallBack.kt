/*
 * Reports UPnP results: either a possibly null parsed response or a list of raw XML strings.
 */
package ai.milera.sdk.gi.model.upnp

public interface UpnpCallBack {
    fun onSuccess(response: UpnpCallBackResponse?)
    fun onFetchAllRawXmlFiles(rawXmlFiles: List<String>)
}
