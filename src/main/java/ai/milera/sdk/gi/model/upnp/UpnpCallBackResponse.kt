/*
 * Wraps a list of org.json JSONObject items as the payload for UpnpCallBack.onSuccess.
 */
package ai.milera.sdk.gi.model.upnp

import org.json.JSONObject

data class UpnpCallBackResponse(
    val response: List<JSONObject>
)
