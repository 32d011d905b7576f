/*
 * Provides backend reachability checks and simple GET helpers over OkHttp clients that subclasses
 * supply, along with platform queries for addresses and DNS. Subclasses report whether a transport
 * exists and provide three clients: a nullable one for text, a nullable one for bytes, and a
 * non-null API client used for the backend ping. The reachability check first asks the subclass
 * whether Wi-Fi is connected with internet, and only then pings the session manager's endpoint.
 * The builder extension adds a session manager's pinning, logging, gzip handling, error logging
 * and headers to a client, and the companion holds a lazily created pool and dispatcher.
 */
package ai.milera.sdk.wixicore

import ai.milera.sdk.api.WixiSessionManager
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.utils.GzipInterceptor
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

abstract class WixiNetworkTransport(
    private val sessionManager: WixiSessionManager
) {
    /**
     * Performs a synchronous request through call.execute whenever the Wi-Fi check passes, so the
     * caller waits for the whole network round trip.
     */
    fun isInternetReachable(): Boolean = checkBackendReachableOverPermittedTransport(sessionManager)

    fun isInternetUnreachable(): Boolean = !isInternetReachable()

    abstract fun checkWifiConnectedAndInternetAvailable(): Boolean

    abstract fun hasTransport(): Boolean

    fun hasNoTransport(): Boolean {
        return !hasTransport()
    }

    abstract fun getOkHttpClient(): OkHttpClient?

    abstract fun getBinaryOkHttpClient(): OkHttpClient?

    abstract fun getApiOkHttpClient(): OkHttpClient

    abstract fun getLocalIpAddress(): String?

    abstract fun getGatewayIp(): String?

    abstract fun getLocalDnsServers(): List<String?>?

    abstract fun getLocalDnsServer(): String?

    @Throws(IOException::class)
    fun makeStringGetRequest(url: String): String {
        // A missing general client yields an empty string and no request is sent.
        val okHttpClient: OkHttpClient? = getOkHttpClient() ?: return ""

        val request: Request =
            Request.Builder().url(url).cacheControl(CacheControl.FORCE_NETWORK).build()

        var result: String? = null

        var response: Response? = null

        try {
            response = okHttpClient!!.newCall(request).execute()
        } catch (e: Exception) {
            SdkLogs.e(TAG, "encountered exception", e)
        }

        // isSuccessful covers codes 200 to 299; after an exception the response is still null, so
        // this branch logs "bad response: null" and has nothing to close.
        if (response != null && response.isSuccessful()) {
            val body = response.body()
            if (body != null) {
                // string() reads the whole body into memory before the body is closed.
                result = body.string()
                body.close()
            }
        } else {
            SdkLogs.e(TAG, "bad response: " + response + " for url: " + url + " ")
            response?.close()
        }

        // No client, a thrown exception, a non-2xx code and a null body all end as an empty
        // string, so callers cannot tell these apart from a successful empty body.
        return result ?: ""
    }

    @Throws(IOException::class)
    fun makeBinaryGetRequest(url: String): ByteArray {
        // Without a binary client the result is an empty array and no request is sent.
        val binaryOkHttpClient: OkHttpClient = getBinaryOkHttpClient() ?: return ByteArray(0)

        val request =
            Request.Builder().url(url).cacheControl(CacheControl.FORCE_NETWORK).build()

        var response: Response? = null

        try {
            response = binaryOkHttpClient.newCall(request).execute()
        } catch (e: Exception) {
            SdkLogs.e(TAG, "encountered exception", e)
        }

        var result: ByteArray? = null
        if (response != null && response.isSuccessful()) {
            val body = response.body()
            if (body != null) {
                result = body.bytes()
                body.close()
            }
        } else {
            SdkLogs.e(
                TAG,
                "bad response: " + response + " for url: " + url + " "
            )
            response?.close()
        }

        // Failures and null bodies both produce a zero-length array, the same result as a
        // successful empty body.
        return if (result != null) result else ByteArray(0)
    }

    /**
     * Add the certificate pinner, a request logger, gzip handling, an I/O error logger and the
     * session headers of the [sessionManager] to an OkHttp client builder.
     *
     * @param sessionManager session manager to use
     * @return the newly modified client builder
     */
    fun OkHttpClient.Builder.addHeadersLoggerAndCertPinnerForApi(sessionManager: WixiSessionManager): OkHttpClient.Builder {
        // OkHttp runs application interceptors in the order they are added, so the logging and
        // gzip interceptors see the request before the last interceptor applies setHeaders, and
        // the error logger wraps every later step, including the network exchange.
        return this.certificatePinner(sessionManager.certificatePinner())
            .addInterceptor(sessionManager.constructLoggingInterceptor())
            .addInterceptor(GzipInterceptor())
            .addInterceptor { chain ->
                try {
                    chain.proceed(chain.request())
                } catch (e: IOException) {
                    // Every IOException, not only a timeout, is logged under the RequestTimeout
                    // code and then rethrown unchanged, so callers still receive the failure.
                    val errorCode = WixiErrorCode.RequestTimeout
                    SdkLogs.e(
                        TAG,
                        "[" + errorCode.getCode() + "] " + errorCode.getType() + ": " + errorCode.getDescription(),
                        e
                    )
                    throw e
                }
            }
            .addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(sessionManager.setHeaders(request))
            }
    }

    /**
     * Check backend availability over the permitted transport
     *
     * @param sessionManager session manager used
     * @return boolean indicating if the backend is accessible over the permitted transport
     */
    private fun checkBackendReachableOverPermittedTransport(sessionManager: WixiSessionManager): Boolean {
        // Returns false without sending any request when the subclass reports no Wi-Fi with
        // internet.
        return if (checkWifiConnectedAndInternetAvailable()) {
            var internetAvailable = false
            try {
                val request: Request = Request.Builder()
                    .url(sessionManager.getPingEndpoint())
                    .get()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build()
                val call: Call = getApiOkHttpClient().newCall(request)
                val response = call.execute()
                val responseCode = response.code()
                SdkLogs.i(TAG, "Response code: $responseCode")


                val responseBody = response.body()
                var jsonString: String? = null
                if (responseBody != null) {
                    jsonString = responseBody.string()
                    responseBody.close()
                }
                // Only a body exactly equal to healthy counts as reachable, and the status code is
                // logged but never checked; a body of "healthy\n" or an empty body gives false.
                internetAvailable = jsonString == "healthy"
                SdkLogs.i(TAG, "Backend Reachable = $internetAvailable")
            } catch (e: Exception) {
                // Any exception from building or executing the call, such as a pinning or I/O
                // failure, leaves internetAvailable false.
                SdkLogs.e(TAG, "encountered exception, backend not reachable", e)
            }
            return internetAvailable
        } else {
            return false
        }
    }

    companion object {
        private const val TAG = "WixiNetworkTransport"

        /**
         * With zero idle connections allowed and a one-nanosecond keep-alive, idle connections are
         * evicted rather than kept for reuse.
         */
        internal val connectionPool: ConnectionPool by lazy {
            ConnectionPool(
                0,
                1,
                TimeUnit.NANOSECONDS
            )
        }

        /**
         * A single instance held by the companion and created on first access.
         */
        internal val dispatcher: Dispatcher by lazy { Dispatcher() }
    }
}
