/*
 * Delivers a list of responses on success, or one response on error.
 */
package ai.milera.sdk.gi.model.response.advanced_discovery

interface WixiADResponseCallback {
    fun onSuccess(response: List<WixiADResponse>)
    fun onError(response: WixiADResponse)
}
