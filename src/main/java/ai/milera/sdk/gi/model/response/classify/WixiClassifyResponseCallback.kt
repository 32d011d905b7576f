/*
 * Receives a classification result; only the error path may deliver null.
 */
package ai.milera.sdk.gi.model.response.classify

public interface WixiClassifyResponseCallback {
    fun onSuccess(response: WixiClassifyResponse)
    fun onError(response: WixiClassifyResponse?)
}
