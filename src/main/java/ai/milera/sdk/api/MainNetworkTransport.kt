/*
 * Supplies the three OkHttp clients the base transport asks for, each built lazily on first use.
 * The router client logs in with the admin name and password from the global key-value cache,
 * answering digest or basic challenges. getOkHttpClient refreshes those credentials before each
 * return, so changed admin settings apply without rebuilding the client.
 */
package ai.milera.sdk.api

import ai.milera.sdk.gi.model.RouterParameters
import ai.milera.sdk.gi.utils.GILocalStorage

import android.net.ConnectivityManager

import com.burgstaller.okhttp.AuthenticationCacheInterceptor
import com.burgstaller.okhttp.CachingAuthenticatorDecorator
import com.burgstaller.okhttp.DispatchingAuthenticator
import com.burgstaller.okhttp.basic.BasicAuthenticator
import com.burgstaller.okhttp.digest.CachingAuthenticator
import com.burgstaller.okhttp.digest.Credentials
import com.burgstaller.okhttp.digest.DigestAuthenticator

import java.util.concurrent.ConcurrentHashMap

import okhttp3.OkHttpClient

/*
 * . MainNetworkTransport .
 * Main implementation of the network transport, authenticating against the router
 * with the stored admin credentials.
 */
class MainNetworkTransport(
        connectivityManager: ConnectivityManager,
        sessionManager: WixiSessionManager): BaseMainNetworkTransport(connectivityManager, sessionManager) {

    /**
     * Stays null until the router client is first built; both authenticators hold this same
     * object, so updating it changes what they send.
     */
    private var credentials: Credentials? = null

    private val client: OkHttpClient by lazy {
        //Cache authentication info for subsequent requests.
        val authCache = ConcurrentHashMap<String, CachingAuthenticator>()

        // Assigned inside the lazy block, so the first getOkHttpClient call finds null, skips its
        // refresh, and builds with the stored values read here.
        credentials = Credentials(GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.admin_name.name), GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.admin_password.name))

        val basicAuth = BasicAuthenticator(credentials)
        val digestAuth = DigestAuthenticator(credentials)

        val authenticator = DispatchingAuthenticator.Builder()
                .with("digest", digestAuth)
                .with("basic", basicAuth)
                .build()

        // The decorator and the interceptor share authCache, so after one answered challenge for a
        // host, later requests reuse the cached authenticator.
        clientBuilder()
                .authenticator(CachingAuthenticatorDecorator(authenticator, authCache))
                .addInterceptor(AuthenticationCacheInterceptor(authCache))
                .build()
    }

    private val binaryClient: OkHttpClient by lazy {
        binaryClientBuilder()
                .build()
    }

    private val apiClient: OkHttpClient by lazy {
        apiClientBuilder()
                .build()
    }

    override fun getOkHttpClient(): OkHttpClient {
        credentials?.userName = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.admin_name.name)
        credentials?.password = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.admin_password.name)
        return client
    }

    override fun getBinaryOkHttpClient(): OkHttpClient {
        return binaryClient
    }

    override fun getApiOkHttpClient(): OkHttpClient {
        return apiClient
    }

}
