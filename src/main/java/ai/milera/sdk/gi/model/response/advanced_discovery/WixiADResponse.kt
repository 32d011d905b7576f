/*
 * Carries one response's body, headers, status and timing, optionally tagged with a URL and name,
 * and is passed to WixiADResponseCallback.
 */
package ai.milera.sdk.gi.model.response.advanced_discovery

import ai.milera.sdk.gi.model.response.config.WixiConfigResponse
import ai.milera.sdk.gi.model.url.Url

data class WixiADResponse(

    var responseText: String? = null,
    var headers: Map<String, String> = HashMap(),
    var time: Long = 0,
    var url: Url? =
        null,
    var statusCode: Int = 0,
    var urlName: String? = null
) {

    companion object {
        /**
         * Copies only body, headers, status and time, leaving url and urlName null for the caller
         * to set; the headers map is shared by reference, not copied.
         */
        fun fromWixiConfigResponse(wixiConfigResponse: WixiConfigResponse): WixiADResponse {
            val response = WixiADResponse()
            response.headers = wixiConfigResponse.headers
            response.responseText = wixiConfigResponse.responseText
            response.statusCode = wixiConfigResponse.statusCode
            response.time = wixiConfigResponse.time
            return response
        }
    }
}
