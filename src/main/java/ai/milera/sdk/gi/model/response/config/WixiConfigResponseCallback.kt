/*
 * Receives config results; both the success and error paths get a non-null response.
 */
package ai.milera.sdk.gi.model.response.config

public interface WixiConfigResponseCallback {
    fun onSuccess(response: WixiConfigResponse)
    fun onError(response: WixiConfigResponse)
}
