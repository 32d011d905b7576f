/*
 * Builds HTTP requests, sends them through the OkHttp client of the shared network transport, and
 * turns OkHttp responses into WixiConfigResponse objects. request picks the method and body,
 * forces a network fetch, and always reports back through the given Callback. The
 * wixiConfigResponse helpers read the body once, close it, and fill in status, text, headers and
 * receive time. A null response becomes a timeout result. One shared instance is exposed through
 * the companion.
 */
package ai.milera.sdk.gi.requesthandler

import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.gi.GatewayInteraction
import ai.milera.sdk.gi.model.response.config.WixiConfigResponse
import ai.milera.sdk.gi.utils.GILocalStorage
import ai.milera.sdk.wixicore.WixiNetworkTransport

import java.io.IOException
import java.util.HashMap

import okhttp3.CacheControl
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * General singleton class to handle all requests
 */
class GatewayRequestHandler private constructor() {

    /**
     * Perform request
     *
     * @param requestType  requestType
     * @param url          local URL
     * @param headers      request headers
     * @param content      body content
     * @param callback     callback with response
     */
    fun request(
        requestType: HttpRequestType,
        url: String,
        headers: Map<String, String>,
        content: String?,
        callback: Callback
    ) {
        SdkLogs.i(TAG, "request for: $url")
        val requestBuilder = Request.Builder()
        when (requestType) {
            HttpRequestType.GET -> requestBuilder.get()
            HttpRequestType.DELETE -> requestBuilder.delete()
            else -> {
                // The media type stays null when there is no Content-Type header or its value
                // cannot be parsed, so the body is then sent with no content type.
                var mediaType: MediaType? = null
                try {
                    val contentType = headers["Content-Type"]
                    if (contentType != null) {
                        mediaType = MediaType.get(contentType)
                    }
                } catch (e: Exception) {
                    // Ignore
                }
                // A null content becomes an empty byte array, so every body-carrying request still
                // gets a body.
                val body = RequestBody.create(
                    mediaType, content?.toByteArray() ?: byteArrayOf()
                )
                // Any request type other than GET, DELETE and POST is sent as PUT.
                when(requestType) {
                    HttpRequestType.POST -> requestBuilder.post(body)
                    else -> requestBuilder.put(body)
                }
            }
        }
        requestBuilder.url(url)
        // FORCE_NETWORK bypasses the OkHttp cache, so each call reaches the gateway instead of
        // reusing a stored answer.
        requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
        // Headers.of throws on malformed header names or values, and that error is not caught
        // here, so it reaches the caller rather than the callback.
        requestBuilder.headers(Headers.of(headers))
        val networkTransport : WixiNetworkTransport? = GatewayInteraction.wixiNetworkTransport
        val httpClient = networkTransport?.getOkHttpClient()
        // With no transport or client, the request fails at once, with no call, so callers
        // waiting on the callback still get an answer.
        httpClient?.newCall(requestBuilder.build())?.run {
            enqueue(callback)
        } ?: run {
            SdkLogs.s(TAG, "Ignoring gateway request -- no valid local network")
            callback.onFailure(null, IOException("no valid local network"))
        }
    }

    companion object {
        private const val TAG = "GatewayRequestHandler"

        /**
         * Created once when the companion is initialised, and the private constructor makes it the
         * only instance.
         */
        val instance: GatewayRequestHandler = GatewayRequestHandler()

        /**
         * Converts response into WixiConfigResponse object
         *
         * @param response okhttp Response object
         * @return returns WixiConfigResponse object
         */
        fun wixiConfigResponse(response: okhttp3.Response?): WixiConfigResponse {
            // A null response is treated as a timeout: the result carries the global key-value
            // cache and the text "Timeout error!", and no status code is set.
            if (response == null) {
                val errorResponse = WixiConfigResponse()
                errorResponse.KV = GILocalStorage.GIGlobalKeyValueCache
                val timeoutError = "Timeout error!"
                errorResponse.responseText = timeoutError
                SdkLogs.i(TAG, timeoutError)
                return errorResponse
            }
            var stringBody: String? = null
            // An OkHttp body can be read only once, so it is turned into a string and closed here
            // before delegating. A missing body leaves stringBody null.
            response.body()?.run {
                stringBody = string()
                close()
            }
            return wixiConfigResponse(response, stringBody)
        }

        fun wixiConfigResponse(
            response: okhttp3.Response?,
            stringBody: String?
        ): WixiConfigResponse {
            val wixiConfigResponse = WixiConfigResponse()
            if (response == null) {
                wixiConfigResponse.KV = GILocalStorage.GIGlobalKeyValueCache
                wixiConfigResponse.responseText = "Timeout error!"
            } else {
                wixiConfigResponse.statusCode = response.code()
                // The text falls back in order: the given body string, then the response body
                // (read and closed here), then the HTTP status message. For example, an empty body
                // string "" is kept as is, because only null falls through.
                wixiConfigResponse.responseText =
                    stringBody ?: response.body()?.run {
                        return@run string().also { close() }
                    } ?: response.message()
                wixiConfigResponse.headers = headerMap(response)
                // This is OkHttp's timestamp taken right after the response headers arrived.
                wixiConfigResponse.time = response.receivedResponseAtMillis()
            }
            return wixiConfigResponse
        }

        fun headerMap(response: okhttp3.Response): Map<String, String> {
            val headers = response.headers()
            // With no headers, an empty map is returned without allocating a HashMap.
            if (headers.size() == 0) {
                return emptyMap()
            }
            val headerMap = HashMap<String, String>()
            // names() yields each name once, and get returns the last value for it, so a repeated
            // header such as two Set-Cookie lines ends up as one entry.
            headers.names().forEach {
                headerMap[it] = headers.get(it) ?: return@forEach
            }
            return headerMap
        }
    }
}
